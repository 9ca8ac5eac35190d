/*
 * Error row that shows a caller-supplied message. Its button posts PostEvent("POST_REFRESH") on
 * the default EventBus, the same event as the connection-error row. The button label is left as
 * the layout defines it.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemErrorBinding
import com.belvonix.nocd.interfaces.PostEvent
import org.greenrobot.eventbus.EventBus

class ErrorViewHolder(private val binding: ItemErrorBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setItem(message: String) {
        binding.textError.text = message

        binding.btnError.setOnClickListener {
            EventBus.getDefault().post(PostEvent("POST_REFRESH"))
        }

    }

}
