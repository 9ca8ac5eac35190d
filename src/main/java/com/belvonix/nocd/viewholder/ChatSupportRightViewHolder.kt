/*
 * Renders an outgoing support-chat message row with the same layout binding as the regular chat's
 * right side: shared helper code fills the bubble and the user's avatar is loaded from
 * App.mInstance.avatarUrl.
 */
package com.belvonix.nocd.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvonix.nocd.App
import com.belvonix.nocd.adapter.ChatSupportAdapter
import com.belvonix.nocd.databinding.ItemChatRightBinding
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.ui.LoadChatSupportMessageRight

class ChatSupportRightViewHolder(private val binding: ItemChatRightBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context

    init {
        mContext = itemView.context
    }

    fun setItem(item: ChatSupport) {

        LoadChatSupportMessageRight(mContext, binding, item)

        // Avatar
        if (item.header == ChatSupportAdapter.HEADER_NAME) {
            // Only items whose header equals ChatSupportAdapter.HEADER_NAME get the avatar
            // request; others skip it.
            Glide.with(mContext)
                .load(App.mInstance.avatarUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageAvatar)
        }
    }
}
