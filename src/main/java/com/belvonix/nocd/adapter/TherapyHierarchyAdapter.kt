/*
 * Shows obsessions in a RecyclerView, one TherapyHierarchyViewHolder per obsession. It declares
 * the same three view types as the exposure adapter and creates an add card tagged "HIERARCHY" for
 * TYPE_ADD. However, getItemViewType returns TYPE_ITEM for every position and getItemCount equals
 * the list size, so each row is an obsession card.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemTherapyCardAddExposureBinding
import com.belvonix.nocd.databinding.ItemTherapyCardHierarchyBinding
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.TherapyAddViewHolder
import com.belvonix.nocd.viewholder.TherapyHierarchyViewHolder

class TherapyHierarchyAdapter(private var mList: List<Obsession> = ArrayList()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes read by onCreateViewHolder and onBindViewHolder; getItemViewType produces only
     * TYPE_ITEM.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_ADD: Int = 1
        const val TYPE_ITEM: Int = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_ADD -> {
                val binding = ItemTherapyCardAddExposureBinding.inflate(layoutInflater, parent, false)
                TherapyAddViewHolder(binding, "HIERARCHY")
            }
            TYPE_ITEM -> {
                val binding = ItemTherapyCardHierarchyBinding.inflate(layoutInflater, parent, false)
                TherapyHierarchyViewHolder(binding)
            }
            else -> {
                val binding = ItemEmptyBinding.inflate(layoutInflater, parent, false)
                EmptyViewHolder(binding)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Every position maps to TYPE_ITEM, so with 3 obsessions the adapter shows 3 hierarchy
        // cards and no add card.
        return TYPE_ITEM
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        when (genericHolder.itemViewType) {
            TYPE_ADD -> {
                val holder = genericHolder as TherapyAddViewHolder
            }
            TYPE_ITEM -> {
                val holder = genericHolder as TherapyHierarchyViewHolder
                // Positions run from 0 to mList.size minus 1, so this index stays in bounds.
                val item = mList[position]
                holder.setItem(item)
            }
            else -> {
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(newList: List<Obsession>) {
        // Keeps the new reference without copying it, and rebinds every row because no per-item
        // change is tracked.
        mList = newList
        notifyDataSetChanged()
    }

}
