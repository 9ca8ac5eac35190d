/*
 * Shows TherapyChip rows in a RecyclerView and passes the shared click listener to every
 * TherapyChipViewHolder it creates. updateList replaces the list and reports changes by range
 * rather than with a full redraw.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemTherapyChipBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.model.TherapyChip
import com.belvonix.nocd.viewholder.TherapyChipViewHolder

class TherapyChipAdapter(private var mList: List<TherapyChip> = ArrayList(), private val mClickListener: ClickInterface): RecyclerView.Adapter<TherapyChipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TherapyChipViewHolder {
        val binding = ItemTherapyChipBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TherapyChipViewHolder(binding,mClickListener)
    }

    override fun onBindViewHolder(holder: TherapyChipViewHolder, position: Int) {
        holder.setItem(mList[position])
    }

    override fun getItemCount(): Int = mList.size

    fun updateList(newList: List<TherapyChip>) {
        val oldCount = mList.count()
        mList = newList
        // Rebinds the rows both lists share, then reports the rows added or removed at the end.
        notifyItemRangeChanged(0,minOf(oldCount, newList.count()))
        // Example: 3 old chips and 5 new ones give a change over 0..2 and then 2 insertions at 3;
        // 5 old and 2 new give a change over 0..1 and then 3 removals from 2; equal sizes remove a
        // range of 0.
        if (newList.count() > oldCount) notifyItemRangeInserted(oldCount, newList.count() - oldCount)
        else notifyItemRangeRemoved(newList.count(), oldCount - newList.count())
    }

}
