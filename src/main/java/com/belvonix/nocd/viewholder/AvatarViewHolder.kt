/*
 * Shows one avatar image in a recycled list row and reports taps, with the row's adapter position,
 * to the supplied ClickInterface.
 */
package com.belvonix.nocd.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemAvatarBinding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.ui.setAvatarFull

class AvatarViewHolder(
    private val binding: ItemAvatarBinding,
    val itemClickListener: ClickInterface) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    fun setItem(avatar: String) {
        itemView.setOnClickListener(this)
        setAvatarFull(binding.imageAvatar, avatar)
    }

    override fun onClick(v: View) {
        // Position is RecyclerView's adapterPosition, which is NO_POSITION (-1) if the row was
        // removed.
        itemClickListener.onClick(v, adapterPosition)
    }
}
