/*
 * Binds a delete button that posts a DELETE_OBSESSION ActionEvent on the default EventBus, so a
 * subscriber decides which obsession to remove.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemHierarchyDeleteBinding
import com.belvonix.nocd.interfaces.ActionEvent
import org.greenrobot.eventbus.EventBus

class HierarchyDeleteViewHolder(private val binding: ItemHierarchyDeleteBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var mContext: Context

    init {
        this.mContext = binding.root.context

        // Set once in init since the event names no item.
        binding.btnAction.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("DELETE_OBSESSION"))
        }


    }

}
