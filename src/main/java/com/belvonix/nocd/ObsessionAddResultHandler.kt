package com.belvonix.nocd

import com.belvonix.nocd.model.Choice
import com.belvonix.nocd.model.ObsessionViewModel
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse

/**
 * When adding an obsession from the compulsions page,
 * add that to a list and then immediately add that recently added obsession
 * to be a parent option for the compulsion being added.
 */
class ObsessionAddResultHandler(
    private val viewModel: ObsessionViewModel,
    private val owner: SOSStartFragment
) : (RemoteResponse<Obsession>) -> Unit {

    override fun invoke(result: RemoteResponse<Obsession>) {
        when (result) {
            is RemoteResponse.Error -> { }
            is RemoteResponse.Success -> {
                // The new obsession joins the list whether or not a compulsion follows.
                viewModel.AddItem(Choice(result.success.obsession,false, result.success))
                owner.sos.obsessionID = result.success.obsessionID
                owner.sos.obsessionText = result.success.obsession

                // The compulsion is created under the obsession just stored, so obsessionID must
                // be set before this call.
                if (owner.createCompulsion) {
                    val hierarchyRepository: HierarchyRepositoryImpl = owner.hierarchyRepository
                    hierarchyRepository.addCompulsion(
                        App.mInstance.accessToken,
                        owner.sos.obsessionID,
                        owner.sos.compulsionText ?: "", "",
                        Callback(CompulsionAddResultHandler(owner))
                    )
                    // The flag is cleared once the request is sent, not on its result, so a failed
                    // compulsion add is not retried.
                    owner.createCompulsion = false
                }
            }
        }
    }
}
