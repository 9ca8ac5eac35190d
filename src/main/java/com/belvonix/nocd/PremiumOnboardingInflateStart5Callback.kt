/*
 * Handles the server reply for the PREMIUM_START_5 screen. On success it passes destination to
 * fragment.onMessageEvent. On error it turns btnNext5 back on, shows the message as a toast and
 * reports STATE_ERROR. Each branch first checks isFragmentAttached and that currentScreen is still
 * PREMIUM_START_5, so stale replies are dropped.
 */
package com.belvonix.nocd

import android.content.Context
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding5Binding
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached

internal class PremiumOnboardingInflateStart5Callback(
    private val fragment: PremiumOnboardingFragment,
    private val destination: String,
    private val itemBinding: LayoutPremiumOnboarding5Binding,
    private val context: Context
) : Function1<RemoteResponse<Any>, Unit> {
    override fun invoke(result: RemoteResponse<Any>) {
        if (result is RemoteResponse.Success) {
            if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                if (fragment.currentScreen == "PREMIUM_START_5") {
                    // send message to main activity to change navigation graph
                    fragment.onMessageEvent(destination)
                }
            }
        } else if (result is RemoteResponse.Error) {
            if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                if (fragment.currentScreen == "PREMIUM_START_5") {
                    // Here the button is re-enabled before the toast and the error report, so a
                    // retry is possible at once.
                    itemBinding.btnNext5.isEnabled = true
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    fragment.onMessageEvent("STATE_ERROR", result.error.message)
                }
            }
        }
    }
}
