/*
 * Binds one Message, showing its header, its scrollable body and a hide link. The hide link posts
 * MESSAGE_HIDE with the message ID. The hide link and the title are shown or hidden for each item.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Scroller

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemMessageBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.Message

import org.greenrobot.eventbus.EventBus

class MessageViewHolder(private val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: Message) {
        // A message with an empty ID gets no hide link. Both branches set visibility because a
        // recycled holder keeps the value from its previous item.
        if (item.messageID == "") {
            binding.textHide.visibility = View.GONE
        } else {
            binding.textHide.visibility = View.VISIBLE
        }

        binding.textTitle.text = item.header
        // An empty header collapses the title so no blank line takes space; any other header is
        // shown.
        when (item.header) {
            "" -> binding.textTitle.visibility = View.GONE
            else -> binding.textTitle.visibility = View.VISIBLE
        }
        binding.textDescription.text = item.message

        binding.textDescription.setScroller(Scroller(mContext))
        binding.textDescription.isVerticalScrollBarEnabled = true
        binding.textDescription.movementMethod = ScrollingMovementMethod()

        // The closure captures this bind's item, so the ID sent matches the message currently
        // shown.
        binding.textHide.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("MESSAGE_HIDE", item.messageID))
        }

        binding.textDescription.setScroller(Scroller(mContext))
        binding.textDescription.isVerticalScrollBarEnabled = true
        binding.textDescription.movementMethod = ScrollingMovementMethod()
    }
}
