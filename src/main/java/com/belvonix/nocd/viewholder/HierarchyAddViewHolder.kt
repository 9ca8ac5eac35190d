/*
 * Binds the "add" row of the hierarchy list. It reads the row's HierarchyAdd type string, sets the
 * label from a string resource, and installs a click listener that puts the row's payloads in a
 * Bundle and navigates away from the hierarchy screen. An exposure goes to the view stub screen
 * with a route id; a trigger or compulsion goes to its own add screen with the Obsession under
 * BUNDLE_NAV_DATA.
 */
package com.belvonix.nocd.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemHierarchyAddBinding
import com.belvonix.nocd.model.HierarchyAdd
import com.belvonix.nocd.model.HierarchyWrapper
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.repository.TriggerHierarchy

class HierarchyAddViewHolder(private val binding: ItemHierarchyAddBinding) : RecyclerView.ViewHolder(binding.root)  {

    internal var navigator = Navigator()
    internal var mContext: Context

    init {
        this.mContext = binding.root.context
    }

    @SuppressLint("SetTextI18n")
    fun setItem(item: HierarchyWrapper) {

            // The cast throws ClassCastException unless the wrapper holds a HierarchyAdd. A type
            // matching none of the three strings leaves the label and click listener from the row
            // this recycled holder showed last.
            when ((item.data as HierarchyAdd).type) {
                "TYPE_ADD_EXPOSURE"-> {
                    binding.textAdd.text = mContext.getString(R.string.add_exposure_title)
                    binding.layoutAdd.setOnClickListener {

                        // The payload casts run inside the listener, so a wrong payload type
                        // throws only when the row is tapped, not when it is bound.
                        val bundle = Bundle()
                        // The route value is read from a freshly constructed ViewStubFragment
                        // instance, which tells the stub screen which content to show.
                        bundle.putString("id", ViewStubFragment().ROUTE_ADD_EXPOSURE)
                        bundle.putParcelable("BUNDLE_NAV_ITEM",
                            item.data.data2 as TriggerHierarchy)

                        navigator.navigate(itemView, R.id.action_hierarchyFragment_to_viewStubFragment, bundle)
                    }
                }
                "TYPE_ADD_TRIGGER"-> {
                    binding.textAdd.text = mContext.getString(R.string.add_trigger_title)

                    binding.layoutAdd.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putParcelable("BUNDLE_NAV_ITEM", item.data.data as Trigger)
                        bundle.putParcelable("BUNDLE_NAV_DATA", item.data.data2 as Obsession)

                        navigator.navigate(itemView, R.id.action_hierarchyFragment_to_hierarchyAddTriggerFragment, bundle)
                    }
                }
                "TYPE_ADD_COMPULSION"-> {
                    binding.textAdd.text = mContext.getString(R.string.add_compulsion_title)

                    binding.layoutAdd.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putParcelable("BUNDLE_NAV_ITEM", item.data.data as Compulsion)
                        bundle.putParcelable("BUNDLE_NAV_DATA", item.data.data2 as Obsession)

                        navigator.navigate(itemView, R.id.action_hierarchyFragment_to_hierarchyAddCompulsionFragment, bundle)
                    }
                }
            }

    }

}
