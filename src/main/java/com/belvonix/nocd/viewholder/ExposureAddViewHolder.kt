/*
 * Binds the "add exposure" row of an exposure list. It takes the TriggerHierarchy out of the
 * wrapper, and a tap uses Navigator to open the view-stub screen with the add-exposure route and
 * that hierarchy in the bundle. The DataInterface listener is stored but not called in this class.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemExposureAddBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.TherapyExposureWrapper
import com.belvonix.nocd.repository.TriggerHierarchy

class ExposureAddViewHolder(private val binding: ItemExposureAddBinding, private val mDataListener: DataInterface) : RecyclerView.ViewHolder(binding.root) {
    internal var navigator = Navigator()
    internal var mContext: Context = itemView.context

    fun setItem(item: TherapyExposureWrapper) {
        // Unchecked cast: a wrapper whose data is not a TriggerHierarchy throws ClassCastException
        // during binding.
        val hierarchy = item.data as TriggerHierarchy

        // Set click handler
        binding.layoutAdd.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", ViewStubFragment().ROUTE_ADD_EXPOSURE)
            bundle.putParcelable("BUNDLE_NAV_ITEM", hierarchy)
            navigator.navigate(itemView, R.id.action_exerciseManagementFragment_to_viewStubFragment, bundle)
        }
    }
}
