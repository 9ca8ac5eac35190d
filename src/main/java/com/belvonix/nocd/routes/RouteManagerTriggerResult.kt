/*
 * Turns the reply to an add-trigger request into navigation: success records the returned trigger
 * ID and opens the ADD_HIERARCHY_STOP_2 page, while failure posts a STATE_ERROR action with the
 * error message to the default event bus.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger

import org.greenrobot.eventbus.EventBus

internal class RouteManagerTriggerResult(private val storage : AddHierarchyRouteManager.AddHierarchyStorage, private val viewStubFragment : ViewStubFragment, private val manager : AddHierarchyRouteManager) : (RemoteResponse<Trigger>) -> Unit {
    override fun invoke(result: RemoteResponse<Trigger>) {
        when (result) {
            is RemoteResponse.Success -> {
                ViewStubFragment.screenList.clear()
                // The ID is stored before navigate is called, so storage already holds it when the
                // next page is requested.
                storage.setTriggerID(result.success.triggerID)
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, manager.ADD_HIERARCHY_STOP_2))
            }
            is RemoteResponse.Error ->
                EventBus.getDefault().post(ActionEvent("STATE_ERROR", result.error.message))
        }
    }
}
