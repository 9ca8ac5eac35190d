package com.belvonix.nocd

import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.RemoteResponse

/**
 * Stores the added compulsion in the SOS and moves on to the next compulsion page.
 */
class CompulsionClickResultHandler(private val owner: SOSStartFragment) :
    (RemoteResponse<Compulsion>) -> Unit {

    override fun invoke(result: RemoteResponse<Compulsion>) {
        // An error leaves the SOS values and the current page unchanged.
        when (result) {
            is RemoteResponse.Error -> {
            }

            is RemoteResponse.Success -> {
                owner.sos.compulsionID = result.success.compulsionID
                owner.sos.compulsionText = result.success.compulsion
                // The screen-end event is sent before moving on to the next compulsion page.
                App.mInstance.sendScreenEnd("sos_what_obsession")
                owner.nextPage(owner.COMPULSION3)
            }
        }
    }
}
