/*
 * Shows the add row of the exercise message list, and its only click posts MESSAGE_SHOW_HIDDEN
 * rather than an add event.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemExerciseMessageAddBinding
import com.belvonix.nocd.interfaces.ActionEvent

import org.greenrobot.eventbus.EventBus

class MessageMainAddViewHolder(private val binding: ItemExerciseMessageAddBinding): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.textAdd.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("MESSAGE_SHOW_HIDDEN"))
        }
    }
}
