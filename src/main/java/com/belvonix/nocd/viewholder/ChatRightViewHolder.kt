/*
 * Renders an outgoing chat message row: shared helper code fills the bubble, and the user's own
 * avatar from App.mInstance.avatarUrl is cross-faded in with Glide.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvonix.nocd.App
import com.belvonix.nocd.adapter.ChatAdapter
import com.belvonix.nocd.databinding.ItemChatRightBinding
import com.belvonix.nocd.model.Chat
import com.belvonix.nocd.ui.LoadChatMessageRight

class ChatRightViewHolder(private val binding: ItemChatRightBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext = itemView.context

    fun setItem(item: Chat) {

        LoadChatMessageRight(mContext, binding, item)

        // Avatar
        if (item.header == ChatAdapter.HEADER_NAME) {
            // The avatar is loaded only for items whose header equals ChatAdapter.HEADER_NAME;
            // other items leave imageAvatar as this method found it.
            Glide.with(mContext)
                .load(App.mInstance.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageAvatar)
        }
    }
}
