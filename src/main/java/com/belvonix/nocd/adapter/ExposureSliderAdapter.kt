/*
 * Shows a list of SelectableExposure items in slider rows and passes DataInterface into each
 * holder. Unlike the other adapters, it updates through range notifications sized from the old and
 * new list lengths rather than a full redraw.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemSliderTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.viewholder.TherapyExposureViewHolder

class ExposureSliderAdapter(
    private var mList: List<SelectableExposure> = arrayListOf(),
    private val mDataListener: DataInterface
) : RecyclerView.Adapter<TherapyExposureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TherapyExposureViewHolder {
        val binding = ItemSliderTherapyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TherapyExposureViewHolder(binding, mDataListener)
    }

    override fun onBindViewHolder(holder: TherapyExposureViewHolder, position: Int) {
        val item = mList[position]
        holder.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Marks the positions both lists share as changed and the rest as inserted or removed, e.g. 4
     * items after none insert positions 0–3.
     */
    fun updateList(newList: List<SelectableExposure>) {
        // The old size is captured before the swap, because the ranges below depend on the old
        // length.
        val oldSize = mList.size
        mList = newList
        notifyItemRangeChanged(0, minOf(oldSize, newList.size))
        if (newList.size > oldSize) notifyItemRangeInserted(oldSize, newList.size - oldSize)
        else notifyItemRangeRemoved(newList.size, oldSize - newList.size)
    }
}
