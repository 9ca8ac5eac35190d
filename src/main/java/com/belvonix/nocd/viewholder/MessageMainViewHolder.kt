/*
 * Binds one ExerciseMessage, showing its title and a scrollable description, and the hide link
 * posts MESSAGE_HIDE with that message's ID.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.Scroller

import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.databinding.ItemExerciseMessageBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.ExerciseMessage

import org.greenrobot.eventbus.EventBus

class MessageMainViewHolder(private val binding: ItemExerciseMessageBinding): RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context

    fun setItem(item: ExerciseMessage) {
        binding.textTitle.text = item.title
        binding.textDescription.text = item.message

        // The description scrolls inside its own bounds via the movement method and scrollbar, and
        // this is redone on each bind.
        binding.textDescription.setScroller(Scroller(mContext))
        binding.textDescription.isVerticalScrollBarEnabled = true
        binding.textDescription.movementMethod = ScrollingMovementMethod()

        // The listener is replaced on each bind, so a recycled holder posts the ID of the current
        // message.
        binding.textHide.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("MESSAGE_HIDE", item.messageID))
        }
    }
}
