/*
 * Shows one bottom-menu text entry and passes the tapped view plus that entry's title to an
 * optional listener.
 */
package com.belvonix.nocd.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemBottomMenuBinding
import com.belvonix.nocd.interfaces.BottomMenuClickInterface

class BottomMenuViewHolder(
    private val binding: ItemBottomMenuBinding,
    val itemClickListener: BottomMenuClickInterface?) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    lateinit var title: String

    fun setItem(title: String) {
        this.title = title
        itemView.setOnClickListener(this)
        binding.bottomMenuItemText.text = title
    }

    override fun onClick(v: View) {
        // A null listener drops the tap; setItem assigns title before registering this listener,
        // so the lateinit read is initialised.
        itemClickListener?.onClick(v, title)
    }
}
