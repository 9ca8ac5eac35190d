/*
 * Binds a collapsed hidden message: it shows the text, and tapping show posts a MESSAGE_SHOW
 * ActionEvent. Unlike the full exercise message row, which posts the whole item under the same
 * tag, this row sends only the messageID.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemHiddenMessageBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.Message
import org.greenrobot.eventbus.EventBus

class HiddenMessageViewHolder(private val binding: ItemHiddenMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setItem(item: Message) {
        // Set message
        binding.textDescription.text = item.message

        // Set click handler
        binding.textShow.setOnClickListener { EventBus.getDefault().post(ActionEvent("MESSAGE_SHOW", item.messageID)) }
    }
}
