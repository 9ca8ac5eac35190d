/*
 * Lists ObsessionHierarchy entries in a RecyclerView. A row whose type equals TYPE_ADD is drawn as
 * an add card and bound to no data. Every other row is bound through CompulsionViewHolder.
 * updateList replaces the list wholesale and redraws every row.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemHierarchyAddBinding
import com.belvonix.nocd.databinding.ItemHierarchyObsessionBinding
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.viewholder.CompulsionViewHolder
import com.belvonix.nocd.viewholder.HierarchyAddViewHolderOld

class CompulsionAdapter(
    var mList: List<ObsessionHierarchy>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * TYPE_ADD is compared against ObsessionHierarchy.type; TYPE_OBSESSION stands for every other
     * value.
     */
    companion object {
        const val TYPE_ADD = 1
        const val TYPE_OBSESSION = 0
    }

    /**
     * Every value other than 1 is turned into TYPE_OBSESSION, so an item with type 5 becomes 0 and
     * the view holder methods only ever see these two types.
     */
    override fun getItemViewType(position: Int): Int =
        if (mList[position].type == TYPE_ADD) TYPE_ADD else TYPE_OBSESSION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_ADD -> HierarchyAddViewHolderOld(
                ItemHierarchyAddBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> CompulsionViewHolder(
                ItemHierarchyObsessionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {

        when (genericHolder.itemViewType) {
        TYPE_ADD -> {
            // The add row takes nothing from its list item.
            genericHolder as HierarchyAddViewHolderOld
        }
        TYPE_OBSESSION -> {
            genericHolder as CompulsionViewHolder
            genericHolder.setItem(mList[position])
        }
        else -> {
            genericHolder as CompulsionViewHolder
            genericHolder.setItem(mList[position])
        }
    }}

    override fun getItemCount(): Int = mList.size

    /**
     * Only the reference is kept, so the adapter reads the passed list directly on later binds.
     */
    fun updateList(items: List<ObsessionHierarchy>) {
        mList = items
        this.notifyDataSetChanged()
    }

}
