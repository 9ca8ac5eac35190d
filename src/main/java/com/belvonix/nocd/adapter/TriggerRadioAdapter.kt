/*
 * Backs a RecyclerView of radio-button trigger rows, each wrapped in a
 * TherapyTriggerRadioViewHolder that shares the adapter's single DataInterface listener.
 * updateList swaps in a new list and reports changes by position range, while updateListFast
 * reports a full reset.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemRadioTherapyBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.viewholder.TherapyTriggerRadioViewHolder

import java.util.ArrayList

class TriggerRadioAdapter(
        private var mList: ArrayList<SelectableTrigger> = ArrayList(),
        private val mDataListener: DataInterface
) : RecyclerView.Adapter<TherapyTriggerRadioViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): TherapyTriggerRadioViewHolder {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        val therapyBinding = ItemRadioTherapyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return TherapyTriggerRadioViewHolder(therapyBinding, mDataListener)
    }

    override fun onBindViewHolder(
            holderTrigger: TherapyTriggerRadioViewHolder,
            position: Int
    ) {
        holderTrigger.setItem(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(newList: ArrayList<SelectableTrigger>) {
        val oldSize = mList.size
        mList = newList
        // Reports the positions both lists share as changed, then the rows inserted or removed at
        // the end.
        notifyItemRangeChanged(0, minOf(oldSize, newList.size))
        // Going from 5 rows to 2 takes the else branch and removes positions 2 to 4; equal sizes
        // also reach it with a count of 0.
        if (newList.size > oldSize) notifyItemRangeInserted(oldSize, newList.size - oldSize)
        else notifyItemRangeRemoved(newList.size, oldSize - newList.size)
    }

    fun updateListFast(newList: ArrayList<SelectableTrigger>) {
        mList = newList
        // Marks every row stale without naming positions, so all visible rows rebind.
        notifyDataSetChanged()
    }
}
