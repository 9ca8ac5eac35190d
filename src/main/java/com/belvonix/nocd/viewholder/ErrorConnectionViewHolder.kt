/*
 * Fixed "No Connection" row. Its labels and listener never depend on an item, so init sets them
 * once. The button posts PostEvent("POST_REFRESH") on the default EventBus for whichever
 * subscriber reloads the list.
 */
package com.belvonix.nocd.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemErrorBinding
import com.belvonix.nocd.interfaces.PostEvent
import org.greenrobot.eventbus.EventBus

class ErrorConnectionViewHolder(private val binding: ItemErrorBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.textError.text = "No Connection"
        binding.btnError.text = "Refresh"

        binding.btnError.setOnClickListener {
            EventBus.getDefault().post(PostEvent("POST_REFRESH"))
        }

    }

}
