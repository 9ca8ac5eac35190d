/*
 * Sends the clinician id picked in a list to the server through PremiumRepositoryImpl and moves
 * the premium eligibility flow on only after the server accepts it. The click handler checks the
 * app's connection first. The reply arrives in a callback that acts only while the fragment passes
 * isFragmentAttached and still shows screen "PREMIUM_CLINICIAN_1", so a late reply after the user
 * has left that screen changes nothing.
 */
package com.belvonix.nocd

import android.content.Context
import android.view.View
import android.widget.Toast
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached

class PremiumClinicianClickInterface(
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context,
    private val fragment: PremiumEligibilityFragment,
    private val destination: String
) : ClickInterface {
    override fun onClick(view: View, clincianID: Int) {
        if (App.mInstance.isConnected()) {
            // The id is sent as its decimal text, so clinician 42 goes out as "42".
            repositoryImpl.setPremiumClinician(
                App.mInstance.accessToken,
                clincianID.toString(), Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            if (isFragmentAttached(
                                    fragment.isAdded,
                                    fragment.activity
                                ) && fragment.currentScreen == "PREMIUM_CLINICIAN_1"
                            )
                                // destination is fixed at construction, so every successful click
                                // through this listener leads to the same next screen.
                                fragment.onMessageEvent(destination)
                        }
                        is RemoteResponse.Error -> {
                            if (isFragmentAttached(
                                    fragment.isAdded,
                                    fragment.activity
                                ) && fragment.currentScreen == "PREMIUM_CLINICIAN_1"
                            ) {
                                Toast.makeText(
                                    context,
                                    result.error.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The error is both toasted and passed to the fragment as a
                                // "STATE_ERROR" event carrying the server's message.
                                fragment.onMessageEvent("STATE_ERROR", result.error.message)
                            }
                        }
                    }
                })
        } else {
            // Offline, nothing is sent and no fragment event fires; only the toast shows.
            Toast.makeText(
                context,
                fragment.mContext.getString(R.string.toast_error_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
