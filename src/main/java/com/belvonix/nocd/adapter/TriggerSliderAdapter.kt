/*
 * Backs a RecyclerView of slider trigger rows: each TriggerViewHolder wraps an
 * ItemSliderTherapyBinding and gets the adapter's DataInterface listener, binding hands it the
 * trigger at its position, and updateList swaps in a new list.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemSliderTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.viewholder.TriggerViewHolder

import java.util.ArrayList

class TriggerSliderAdapter(
        private var mList: List<SelectableTrigger> = ArrayList(),
        private val mDataListener: DataInterface
) : RecyclerView.Adapter<TriggerViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): TriggerViewHolder {
        val therapyBinding = ItemSliderTherapyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        // Every holder receives the same listener object passed to the adapter.
        return TriggerViewHolder(therapyBinding, mDataListener)
    }

    override fun onBindViewHolder(
            holder: TriggerViewHolder,
            position: Int
    ) {
        holder.setItem(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(newList: List<SelectableTrigger>) {
        val oldSize = mList.size
        // The new list is kept by reference, not copied, so later edits by the caller are read on
        // the next bind without any notify call.
        mList = newList
        // Reports the positions both lists share as changed and the rest as inserted or removed;
        // replacing 3 items with 5 marks 0 to 2 changed and inserts 3 and 4.
        notifyItemRangeChanged(0, minOf(oldSize, newList.size))
        // Shrinking from 4 items to 1 takes the else branch and removes positions 1 to 3.
        if (newList.size > oldSize) notifyItemRangeInserted(oldSize, newList.size - oldSize)
        else notifyItemRangeRemoved(newList.size, oldSize - newList.size)
    }
}
