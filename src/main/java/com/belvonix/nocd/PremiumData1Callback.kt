/*
 * Handles the server reply for the "PREMIUM_DATA_1" step. On success it moves the fragment to the
 * preset destination; on error it re-enables btnNext5, shows the message and reports
 * "STATE_ERROR". Both branches act only while the fragment is attached and still on that screen.
 */
package com.belvonix.nocd

import android.content.Context
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumData1Binding
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached

internal class PremiumData1Callback(
    private val fragment: PremiumEligibilityFragment,
    private val destination: String,
    private val itemBinding: LayoutPremiumData1Binding,
    private val context: Context
) :
    (RemoteResponse<Any>) -> Unit {
    override fun invoke(result: RemoteResponse<Any>) {
        when (result) {
            is RemoteResponse.Success -> {
                if (isFragmentAttached(
                        fragment.isAdded,
                        fragment.activity
                    ) && fragment.currentScreen == "PREMIUM_DATA_1"
                )
                    fragment.onMessageEvent(destination)
            }
            is RemoteResponse.Error -> {
                if (isFragmentAttached(
                        fragment.isAdded,
                        fragment.activity
                    ) && fragment.currentScreen == "PREMIUM_DATA_1"
                ) {
                    // Only the error path turns btnNext5 back on so the user can send again;
                    // success leaves it as it is while the screen changes.
                    itemBinding.btnNext5.isEnabled = true
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    fragment.onMessageEvent("STATE_ERROR", result.error.message)
                }
            }
        }
    }
}
