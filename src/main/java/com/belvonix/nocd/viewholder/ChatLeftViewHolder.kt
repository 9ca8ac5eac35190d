/*
 * Renders an incoming chat message row: shared helper code fills the bubble, a clinician thumbnail
 * is loaded with Glide, and an optional action button routes the user by the message's buttonType.
 * Navigation goes through a Navigator created once per holder, and the button handler needs the
 * row's context to be an Activity.
 */
package com.belvonix.nocd.viewholder

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemChatLeftBinding
import com.belvonix.nocd.model.Chat
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.ui.LoadChatMessageLeft
import com.belvonix.nocd.ui.showClinicianProfile
import com.belvonix.nocd.utils.getCloudinaryThumbClinician
import com.belvonix.nocd.utils.hideKeyboard

class ChatLeftViewHolder(private val binding: ItemChatLeftBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context
    internal var navigator: Navigator

    init {
        mContext = itemView.context
        navigator = Navigator()
    }

    fun setItem(item: Chat) {

        LoadChatMessageLeft(mContext, binding, item)

        // Clinician Image
        if (App.mInstance.premiumClinicianImageID.isNotEmpty()) {
            // Only runs while the app-wide premiumClinicianImageID is non-empty; the URL itself is
            // built from this message's clinicianImageID at size 64, with a placeholder shown
            // until it loads.
            Glide.with(mContext)
                .load(getCloudinaryThumbClinician(item.clinicianImageID, 64))
                .placeholder(R.drawable.image_premium_placeholder)
                .circleCrop()
                .into(binding.imageAvatar)
        }

        // Chat action button
        if (item.buttonType.isNotEmpty()) {
            // Visibility is set in both branches because a recycled holder may have shown the
            // button for an earlier message.
            binding.btnChatAction.visibility = View.VISIBLE
            binding.btnChatAction.text = item.buttonText
            binding.btnChatAction.setOnClickListener {
                // A buttonType matching none of these strings navigates nowhere, but the keyboard
                // is still hidden below.
                when (item.buttonType) {
                    "start_screening" -> {
                        val args = Bundle()
                        args.putString("BUNDLE_NAV_DATA", "premium_chat_button")
                        navigator.navigate(itemView, R.id.action_premiumFragment_to_OCDQuizFragment, args)
                    }
                    "intake_onboarding" -> navigator.navigate(itemView, R.id.action_global_premiumOnboardingFragment)
                    "view_profile" -> showClinicianProfile(
                        activity = mContext as Activity,
                        view = itemView,
                        premiumRepositoryImpl = PremiumRepositoryImpl(
                            App.mInstance.mNetworkManager,
                            App.mInstance.mMonitoring
                        ),
                        clinicianID = item.clinicianID

                    )
                    "subscribe_to_premium" -> navigator.navigate(itemView, R.id.premiumProductsFragment)
                }
                // The cast throws ClassCastException if the row was inflated with a non-Activity
                // context.
                hideKeyboard(mContext as Activity)
            }
        } else {
            binding.btnChatAction.visibility = View.GONE
        }
    }
}
