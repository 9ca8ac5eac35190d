/*
 * Handles the server reply to a request made from the PREMIUM_START_2 screen. On success it passes
 * destination to fragment.onMessageEvent. On error it shows the message as a toast, reports
 * STATE_ERROR with that message and turns btnNext2 back on. Both branches act only if
 * isFragmentAttached accepts the fragment and currentScreen is still PREMIUM_START_2, so a reply
 * arriving after the user has left changes nothing.
 */
package com.belvonix.nocd

import android.content.Context
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding2Binding
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached

internal class PremiumOnboardingInflateStart2Callback(
    private val fragment: PremiumOnboardingFragment,
    private val destination: String,
    private val context: Context,
    private val itemBinding: LayoutPremiumOnboarding2Binding
) :
    Function1<RemoteResponse<Any>, Unit> {
    override fun invoke(result: RemoteResponse<Any>) {
        if (result is RemoteResponse.Success) {
            if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                if (fragment.currentScreen == "PREMIUM_START_2") {
                    // send message to main activity to change navigation graph
                    fragment.onMessageEvent(destination)
                }
            }
        } else if (result is RemoteResponse.Error) {
            if (isFragmentAttached(fragment.isAdded, fragment.activity)) {
                if (fragment.currentScreen == "PREMIUM_START_2") {
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    fragment.onMessageEvent("STATE_ERROR", result.error.message)
                    // Turning the button back on lets the user submit again after a failed
                    // request.
                    itemBinding.btnNext2.isEnabled = true
                }
            }
        }
    }
}
