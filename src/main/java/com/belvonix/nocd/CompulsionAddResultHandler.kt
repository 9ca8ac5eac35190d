package com.belvonix.nocd

import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.RemoteResponse

/**
 * Stores the compulsion added under a new obsession and moves on to the next compulsion page.
 */
class CompulsionAddResultHandler(private val owner: SOSStartFragment) :
    (RemoteResponse<Compulsion>) -> Unit {

    override fun invoke(result: RemoteResponse<Compulsion>) {
            // Errors are dropped, so the SOS keeps whatever compulsion values it already had.
            when (result) {
                is RemoteResponse.Error -> {}
                is RemoteResponse.Success -> {
                    owner.sos.compulsionID = result.success.compulsionID
                    owner.sos.compulsionText = result.success.compulsion
                    // Unlike CompulsionClickResultHandler, no screen-end event is sent before
                    // advancing.
                    owner.nextPage(owner.COMPULSION3)
                }
            }
    }
}
