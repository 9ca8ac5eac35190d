/*
 * Shows exposures in a RecyclerView followed by one extra card built from the add-exposure layout.
 * getItemCount reports one more row than the list, and getItemViewType marks that last slot as
 * TYPE_ADD. onCreateViewHolder and onBindViewHolder switch on the type to build and fill either an
 * ExposureTileViewHolder or the add card. updateList replaces the list and redraws all rows.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemEmptyBinding
import com.belvonix.nocd.databinding.ItemTherapyCardAddExposureBinding
import com.belvonix.nocd.databinding.ItemTherapyCardExposureBinding
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.viewholder.EmptyViewHolder
import com.belvonix.nocd.viewholder.ExposureTileViewHolder
import com.belvonix.nocd.viewholder.TherapyAddViewHolder

class TherapyExposureAdapter(private var mList: List<Exposure> = ArrayList()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder;
     * getItemViewType returns only TYPE_ADD or TYPE_ITEM.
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
                // The add card is tagged "EXERCISE" when it is created and gets no per-position
                // data on bind.
                TherapyAddViewHolder(binding, "EXERCISE")
            }
            TYPE_ITEM -> {
                val binding = ItemTherapyCardExposureBinding.inflate(layoutInflater, parent, false)
                ExposureTileViewHolder(binding)
            }
            else -> {
                val binding = ItemEmptyBinding.inflate(layoutInflater, parent, false)
                EmptyViewHolder(binding)
            }
        }
    }

    // The slot after the last exposure holds the "add" card
    override fun getItemViewType(position: Int): Int {
        // Example: with 3 exposures, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_ADD; an
        // empty list gives a single add card at position 0.
        return if(position == mList.size) TYPE_ADD else TYPE_ITEM
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        when (genericHolder.itemViewType) {
            TYPE_ADD -> {
                val holder = genericHolder as TherapyAddViewHolder
            }
            TYPE_ITEM -> {
                val holder = genericHolder as ExposureTileViewHolder
                // Here position is below mList.size, because the only position equal to the size
                // is typed TYPE_ADD.
                val item = mList[position]
                holder.setItem(item)
            }
            else -> {
                val holder = genericHolder as EmptyViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the add card, so the count is never zero.
        return mList.size + 1
    }

    fun updateList(newList: List<Exposure>) {
        mList = newList
        notifyDataSetChanged()
    }

}
