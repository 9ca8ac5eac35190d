/*
 * Shows ExposureTile cards in a RecyclerView with one extra add card after them. A tile whose
 * dayProgress has reached its dayGoal uses the complete layout, and the others use the regular
 * one. The view type therefore follows each tile's numbers on every bind. Complete cards resume
 * their animation whenever they are attached to the window. updateList swaps the whole list and
 * redraws every row.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemTherapyCardAddExposureBinding
import com.belvonix.nocd.databinding.ItemTherapyCardErpBinding
import com.belvonix.nocd.databinding.ItemTherapyCardErpCompleteBinding
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.viewholder.ERPCompleteViewHolder
import com.belvonix.nocd.viewholder.ERPViewHolder
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.TherapyAddViewHolder

class ERPAdapter(
    private var mList: List<ExposureTile> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_ADD = 1
        const val TYPE_ITEM = 2
        const val TYPE_ITEM_COMPLETE = 3
    }

    /**
     * Position mList.size is the extra row from getItemCount and becomes the add card; it is
     * checked first so mList is never indexed out of range. Progress 3 of goal 3 is complete, and
     * 2 of 3 is a regular item.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == mList.size -> TYPE_ADD
            mList[position].dayProgress >= mList[position].dayGoal -> TYPE_ITEM_COMPLETE
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The add card holder is passed the string "EXERCISE".
            TYPE_ADD -> TherapyAddViewHolder(
                ItemTherapyCardAddExposureBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), "EXERCISE"
            )

            TYPE_ITEM -> ERPViewHolder(
                ItemTherapyCardErpBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            TYPE_ITEM_COMPLETE -> ERPCompleteViewHolder(
                ItemTherapyCardErpCompleteBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> EmptyViewHolder(
                ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        when (genericHolder.itemViewType) {
            // Nothing is bound here, so position mList.size is never used to index mList.
            TYPE_ADD -> {
                genericHolder as TherapyAddViewHolder
            }

            // The type is recomputed from the tile's numbers, so a tile that reaches its goal gets
            // an ERPCompleteViewHolder after the next notify.
            TYPE_ITEM -> {
                genericHolder as ERPViewHolder
                val currItem = mList[position]
                genericHolder.setItem(currItem)
            }

            TYPE_ITEM_COMPLETE -> {
                genericHolder as ERPCompleteViewHolder
                val currItem = mList[position]
                genericHolder.setItem(currItem)
            }

            else -> {
                genericHolder as EmptyViewHolder
            }
        }
    }

    // One extra row for the add card at the end
    override fun getItemCount(): Int = mList.size + 1

    /**
     * notifyDataSetChanged re-queries the view types, so tiles move between layouts and the add
     * card stays last, even with an empty list, where the count is 1.
     */
    fun updateList(newList: List<ExposureTile>) {
        mList = newList
        this@ERPAdapter.notifyDataSetChanged()
    }

    /**
     * A complete card can be attached again after scrolling back on screen, so its animation is
     * resumed at every attach and not only when it is bound.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ERPCompleteViewHolder) holder.resumeAnimation()
    }

}
