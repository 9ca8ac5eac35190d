package com.belvonix.nocd

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import com.belvonix.nocd.model.SOS
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger

/**
 * Stores the added trigger in the SOS and navigates to the exercise screen,
 * or re-enables the continue button and shows the error.
 */
class TriggerResultHandler(
    private val owner: SOSStartFragment,
    private val continueButton: Button
) : (RemoteResponse<Trigger>) -> Unit {

    override fun invoke(result: RemoteResponse<Trigger>) {
        when (result) {
            is RemoteResponse.Error -> {
                // The button is enabled again so the add can be retried.
                continueButton.isEnabled = true
                Toast.makeText(owner.context, result.error.message, Toast.LENGTH_SHORT).show()
            }
            is RemoteResponse.Success -> {
                owner.sos.triggerID = result.success.triggerID
                owner.sos.triggerText = result.success.trigger
                val bundle = Bundle()
                // The SOS is put into the bundle after the trigger fields are set, so the exercise
                // screen receives them.
                bundle.putParcelable("BUNDLE_NAV_ITEM", owner.sos)
                // Screen history is reset to MAIN, the choices cleared and the flipper emptied
                // before navigating away.
                owner.screenList.clear()
                owner.screenList.add(owner.MAIN)
                owner.sos = SOS()
                owner.mViewFlipper.removeAllViews()
                owner.navigator.navigate(owner, R.id.action_SOSStartFragment_to_SOSExerciseFragment, bundle)
            }
        }
    }
}
