/*
 * Reacts to the result of the next step after choosing subtypes: success loads the
 * therapy-interest survey screen, and failure re-enables the next button and shows the error
 * message as a short toast.
 */
package com.belvonix.nocd

import android.widget.Button
import android.widget.Toast
import com.belvonix.nocd.repository.RemoteResponse

/**
 * Handles the result of the subtypes next button click.
 */
internal class SubtypesNextResultHandler(
    private val fragment: OnboardingFragment,
    private val btnNext: Button
) : (RemoteResponse<Any>) -> Unit {

    override fun invoke(result: RemoteResponse<Any>) {
        when (result) {
            is RemoteResponse.Success -> fragment.inflateScreen("survey_onboarding_therapy_interest")
            is RemoteResponse.Error -> {
                // Turning the button back on lets the user retry.
                btnNext.isEnabled = true
                Toast.makeText(fragment.mContext, result.error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
