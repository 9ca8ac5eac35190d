/*
 * Binds an exposure card on the therapy screen. Tapping the card body navigates to the therapy
 * start screen with the exposure as a Parcelable. The menu button posts an ActionEvent tagged
 * TherapyFragment.EXPOSURE_ACTION on the default EventBus.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.TherapyFragment
import com.belvonix.nocd.databinding.ItemTherapyCardExposureBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.Exposure
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ExposureTileViewHolder(private val binding: ItemTherapyCardExposureBinding) : RecyclerView.ViewHolder(binding.root) {
    internal var mContext: Context = itemView.context

    fun setItem(item: Exposure) {
        // Set title
        binding.textTitle.text = item.exposure

        // Set click handler
        binding.layoutCard.setOnClickListener {
            // navigate throws IllegalArgumentException when the action is not valid from the
            // current destination, for example after a second quick tap once navigation has
            // already begun. The exception is logged rather than crashing the app.
            try {
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_NAV_ITEM", item)
                Navigation.findNavController(itemView).navigate(R.id.action_therapyFragment_to_therapyStartFragment, bundle)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        // Menu button
        binding.btnMenu.setOnClickListener { EventBus.getDefault().post(ActionEvent(TherapyFragment.EXPOSURE_ACTION, item)) }
    }
}
