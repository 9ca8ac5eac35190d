/*
 * Lists PremiumProduct entries in a RecyclerView, where updateList swaps the whole list and
 * updateItem replaces a single entry in place.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemPremiumProductBinding
import com.belvonix.nocd.model.PremiumProduct
import com.belvonix.nocd.viewholder.PremiumProductViewHolder

class PremiumProductAdapter(
    var mList: ArrayList<PremiumProduct> = arrayListOf()
) : RecyclerView.Adapter<PremiumProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : PremiumProductViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)
        val binding: ItemPremiumProductBinding =
            ItemPremiumProductBinding.inflate(inflater, parent, false)

        return PremiumProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PremiumProductViewHolder, position: Int) {
        val item = mList[position]

        holder.setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun updateList(newList: ArrayList<PremiumProduct>) {
        // The caller's list is kept by reference, and notifyDataSetChanged rebinds every visible
        // row.
        mList = newList
        notifyDataSetChanged()
    }

    fun updateItem(item: PremiumProduct, position: Int) {
        // Out-of-range positions are ignored: with three items, position 3 or -1 returns without
        // any change.
        if (position < 0 || position >= mList.size) {
            return
        }

        // No notify call follows, so the row shows the new item only when it is next bound.
        mList[position] = item
    }
}
