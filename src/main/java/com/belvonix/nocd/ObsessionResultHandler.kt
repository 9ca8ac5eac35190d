package com.belvonix.nocd

import com.belvonix.nocd.model.Choice
import com.belvonix.nocd.model.ObsessionViewModel
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse

/**
 * Adds the new obsession to the list, stores it in the SOS and moves on to the next obsession page.
 */
class ObsessionResultHandler(
    private val viewModel: ObsessionViewModel,
    private val owner: SOSStartFragment
) : (RemoteResponse<Obsession>) -> Unit {

    override fun invoke(result: RemoteResponse<Obsession>) {
        // An error leaves the list, the SOS and the page unchanged.
        when (result) {
            is RemoteResponse.Error -> { }
            is RemoteResponse.Success -> {
                // The list is updated before the SOS, so the new obsession shows as a choice.
                viewModel.AddItem(Choice(result.success.obsession,false, result.success))
                owner.sos.obsessionID = result.success.obsessionID
                owner.sos.obsessionText = result.success.obsession
                // The screen-end event is sent before moving to the second obsession page.
                App.mInstance.sendScreenEnd("sos_add_obsession")
                owner.nextPage(owner.OBSESSION2)
            }
        }
    }
}
