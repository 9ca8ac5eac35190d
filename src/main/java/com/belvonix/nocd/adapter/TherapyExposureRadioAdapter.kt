/*
 * Shows selectable exposures as radio-style rows and gives each TherapyExposureRadioViewHolder the
 * shared DataInterface listener. Callers can refresh it in two ways: updateList reports changes by
 * range, while updateListFast swaps the list and redraws everything at once.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemRadioTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.viewholder.TherapyExposureRadioViewHolder

class TherapyExposureRadioAdapter(private var mList: ArrayList<SelectableExposure> = ArrayList(), private val mDataListener: DataInterface): RecyclerView.Adapter<TherapyExposureRadioViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TherapyExposureRadioViewHolder {
        val binding = ItemRadioTherapyBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TherapyExposureRadioViewHolder(binding,mDataListener)
    }

    override fun onBindViewHolder(holderTrigger: TherapyExposureRadioViewHolder, position: Int) {
        val item = mList[position]
        holderTrigger.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Rebinds the positions both lists share in place, then inserts or removes the rest at the end.
     */
    fun updateList(newList: ArrayList<SelectableExposure>) {
        val oldCount = mList.count()
        mList = newList
        // Example: 4 old rows and 6 new ones notify a change over 0..3 and 2 insertions at 4; 6
        // old rows and 4 new ones notify a change over 0..3 and 2 removals at 4.
        notifyItemRangeChanged(0,minOf(oldCount, newList.count()))
        if (newList.count() > oldCount) notifyItemRangeInserted(oldCount, newList.count() - oldCount)
        else notifyItemRangeRemoved(newList.count(), oldCount - newList.count())
    }

    /**
     * Skips the range bookkeeping: notifyDataSetChanged rebinds every row without item animations.
     */
    fun updateListFast(newList: ArrayList<SelectableExposure>) {
        mList = newList
        notifyDataSetChanged()
    }

}
