/*
 * Shows the add row of the message list; its two text views post plain ActionEvents with no
 * payload on the default EventBus.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemMessageAddBinding
import com.belvonix.nocd.interfaces.ActionEvent

import org.greenrobot.eventbus.EventBus

class MessageAddViewHolder(private val binding: ItemMessageAddBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set once in init because they carry no item data, so rebinding needs no setup.
     */
    init {
        binding.textAdd.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("MESSAGE_ADD"))
        }

        binding.textShow.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("MESSAGE_SHOW_HIDDEN"))
        }
    }
}
