/*
 * Shows ObsessionHierarchy entries in a RecyclerView as either an "add" row or an obsession row.
 * getItemViewType picks the row kind from each item's type field, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the holder back by its itemViewType before binding.
 * updateList swaps in a whole new list and redraws every row.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemHierarchyAddBinding
import com.belvonix.nocd.databinding.ItemHierarchyObsessionBinding
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.viewholder.HierarchyAddViewHolderOld
import com.belvonix.nocd.viewholder.HierarchyViewHolder

class HierarchyAdapterOld(var mList: List<ObsessionHierarchy>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_ADD falls through to an obsession row.
        if (viewType == TYPE_ADD) {
            val binding = ItemHierarchyAddBinding.inflate(inflater, parent, false)
            return HierarchyAddViewHolderOld(binding)
        }
        val binding = ItemHierarchyObsessionBinding.inflate(inflater, parent, false)
        return HierarchyViewHolder(binding)
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = genericHolder.itemViewType
        val obsession = mList[position]
        when (viewType) {
            TYPE_OBSESSION -> {
                val holder = genericHolder as HierarchyViewHolder
                holder.setItem(obsession)
            }
            // Add rows receive no item data when bound.
            TYPE_ADD -> {
                val holder = genericHolder as HierarchyAddViewHolderOld
            }
            else -> {
                val holder = genericHolder as HierarchyViewHolder
                holder.setItem(obsession)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item with type 1 maps to TYPE_ADD (1), while type 0, 2 or any other value
        // maps to TYPE_OBSESSION (0).
        return when (mList[position].type) {
            1 -> TYPE_ADD
            else -> TYPE_OBSESSION
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<ObsessionHierarchy>) {
        mList = items
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_OBSESSION = 0
        const val TYPE_ADD = 1
    }
}
