/*
 * Adapts a list of strings into bottom menu rows for a RecyclerView. The optional click listener
 * is passed unchanged to every BottomMenuViewHolder. Each row shows the string at its position.
 */
package com.belvonix.nocd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvonix.nocd.databinding.ItemBottomMenuBinding
import com.belvonix.nocd.interfaces.BottomMenuClickInterface
import com.belvonix.nocd.viewholder.BottomMenuViewHolder

class BottomMenuAdapter(
    val mList: ArrayList<String>,
    val mBottomMenuClickListener: BottomMenuClickInterface?
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemBottomMenuBinding.inflate(inflater, parent, false)
        return BottomMenuViewHolder(itemBinding, mBottomMenuClickListener)
    }

    /**
     * The cast holds because every holder comes from onCreateViewHolder, which builds only
     * BottomMenuViewHolder.
     */
    override fun onBindViewHolder(genericHolder: ViewHolder, position: Int) {
        val item = mList.get(position)
        (genericHolder as BottomMenuViewHolder).setItem(item)
    }

    override fun getItemCount(): Int {
        return mList.size
    }


}
