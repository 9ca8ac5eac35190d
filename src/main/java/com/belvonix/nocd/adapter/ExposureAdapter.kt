/*
 * Displays a list of Exposure items as hierarchy rows, all through a single holder type that
 * receives its exposure on bind.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemHierarchyItemBinding
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.viewholder.HierarchyExposureViewHolder

class ExposureAdapter(
    var mList: List<Exposure>
) : RecyclerView.Adapter<HierarchyExposureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HierarchyExposureViewHolder {
        val binding = ItemHierarchyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HierarchyExposureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HierarchyExposureViewHolder, position: Int) {
        val exposure = mList[position]
        holder.setItem(exposure)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(items: List<Exposure>) {
        this.mList = items
        // Redraws every row, since no per-item diff is made.
        notifyDataSetChanged()
    }
}
