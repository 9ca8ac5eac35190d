/*
 * Binds a text-only direct-message row with the same fixed subtitle and avatar as the image row,
 * showing the message only when it is non-empty.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemDmMessageBinding
import com.belvonix.nocd.model.DMMessage
import com.belvonix.nocd.ui.setAvatar
import com.belvonix.nocd.utils.PKMovementMethod

class DMMessageViewHolder(private val binding: ItemDmMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: DMMessage) {

        binding.textSubtitle.text = "Example Care"

        val avatar = binding.layoutPostAvatar.imageAvatar

        setAvatar(avatar, "avatar_logo")

        // Both branches set visibility so a recycled row never shows the previous item's text for
        // an empty message.
        if (item.message.isNotEmpty()) {
            binding.textDescription.text = item.message
            binding.textDescription.visibility = View.VISIBLE
            // Setting a movement method turns click and long-click on again, so they are switched
            // off only after it.
            binding.textDescription.movementMethod =
                PKMovementMethod()
            binding.textDescription.isClickable = false
            binding.textDescription.isLongClickable = false
        } else {
            binding.textDescription.visibility = View.GONE
        }

    }
}
