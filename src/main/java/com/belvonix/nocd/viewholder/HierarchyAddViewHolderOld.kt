/*
 * Binds a fixed "add" row whose tap posts a HIERARCHY_ADD_OBSESSION ActionEvent on the default
 * EventBus, leaving the reaction to whichever subscriber is registered.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.databinding.ItemHierarchyAddBinding
import com.belvonix.nocd.interfaces.ActionEvent
import org.greenrobot.eventbus.EventBus

class HierarchyAddViewHolderOld(private val binding: ItemHierarchyAddBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var mContext: Context

    init {
        this.mContext = binding.root.context

        // The listener is set once in init because the event carries no per-row data.
        binding.textAdd.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("HIERARCHY_ADD_OBSESSION"))
        }


    }

}
