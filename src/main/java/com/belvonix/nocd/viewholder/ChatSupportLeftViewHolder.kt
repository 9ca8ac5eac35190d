/*
 * Renders an incoming support-chat message row by handing the binding to shared helper code and
 * always showing the fixed avatar_logo image as the sender's avatar.
 */
package com.belvonix.nocd.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemChatLeftBinding
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.ui.LoadChatSupportMessageLeft
import com.belvonix.nocd.ui.setAvatar

class ChatSupportLeftViewHolder(private val binding: ItemChatLeftBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context
    internal var navigator: Navigator

    init {
        mContext = itemView.context
        navigator = Navigator()
    }

    fun setItem(item: ChatSupport) {

        LoadChatSupportMessageLeft(mContext, binding, item)

        // Avatar
        setAvatar(binding.imageAvatar, "avatar_logo")
    }
}
