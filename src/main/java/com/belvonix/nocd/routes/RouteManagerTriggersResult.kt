/*
 * Chains two remote calls: when the trigger list request succeeds, it adds the selected trigger
 * with its anxiety under the stored obsession and hands that reply to RouteManagerTriggerResult,
 * and when it fails, a STATE_ERROR action is posted instead.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.App
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Triggers

import org.greenrobot.eventbus.EventBus

internal class RouteManagerTriggersResult(private val therapyRepository : HierarchyRepositoryImpl, private val storage : AddHierarchyRouteManager.AddHierarchyStorage, private val viewStubFragment : ViewStubFragment, private val manager : AddHierarchyRouteManager) : (RemoteResponse<Triggers>) -> Unit {
    override fun invoke(result: RemoteResponse<Triggers>) {
        // obsessionID and selectedTrigger are read from storage here, so both must be set before
        // this reply arrives.
        when (result) {
            is RemoteResponse.Success ->
                therapyRepository.addTrigger(App.mInstance.accessToken, storage.storage.obsessionID, storage.storage.selectedTrigger.trigger, storage.storage.selectedTrigger.anxiety, Callback(RouteManagerTriggerResult(storage, viewStubFragment, manager)))
            is RemoteResponse.Error ->
                EventBus.getDefault().post(ActionEvent("STATE_ERROR", result.error.message))
        }
    }
}
