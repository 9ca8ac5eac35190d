/*
 * Lists ObsessionHierarchy entries in a RecyclerView, where each entry's type field chooses
 * between an obsession row and an add row. getItemViewType decides the kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts back using the same constant. Only
 * obsession rows receive item data.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemHierarchyAddBinding
import com.belvonix.nocd.databinding.ItemHierarchyObsessionBinding
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.viewholder.HierarchyAddViewHolderOld
import com.belvonix.nocd.viewholder.PreventionMessageViewHolder

class PreventionMessageAdapter (
    var mList: List<ObsessionHierarchy>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_OBSESSION = 0
        const val TYPE_ADD = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)

        return when (viewType) {
            TYPE_ADD -> {
                val binding: ItemHierarchyAddBinding =
                    ItemHierarchyAddBinding.inflate(inflater, parent, false)

                HierarchyAddViewHolderOld(binding)
            }

            else -> {
                val binding: ItemHierarchyObsessionBinding =
                    ItemHierarchyObsessionBinding.inflate(inflater, parent, false)

                PreventionMessageViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val itemType = genericHolder.getItemViewType()
        val item = mList[position]

        when (itemType) {
            // Add rows are static, so binding only checks the holder kind and does not use the
            // item.
            TYPE_ADD -> {
                val holder = genericHolder as HierarchyAddViewHolderOld
            }

            else -> {
                val holder = genericHolder as PreventionMessageViewHolder
                holder.setItem(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val current = mList[position]

        // Only type 1 maps to TYPE_ADD; 0, 2 or any other value gives an obsession row.
        return when {
            current.type == 1 -> TYPE_ADD
            else -> TYPE_OBSESSION
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<ObsessionHierarchy>) {
        // Replaces the reference and redraws every row, with no per-item animations.
        mList = items
        notifyDataSetChanged()
    }
}
