/*
 * Turns the reply to an obsession request into navigation: success records the returned obsession
 * ID and opens the ADD_HIERARCHY_STOP_1 page, while failure posts a STATE_ERROR action carrying
 * the error message to the default event bus.
 */
package com.belvonix.nocd.routes

import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.ObsessionID
import com.belvonix.nocd.repository.RemoteResponse

import org.greenrobot.eventbus.EventBus

internal class RouteManagerObsessionResult(private val storage : AddHierarchyRouteManager.AddHierarchyStorage, private val viewStubFragment : ViewStubFragment, private val manager : AddHierarchyRouteManager) : (RemoteResponse<ObsessionID>) -> Unit  {
    override fun invoke(result: RemoteResponse<ObsessionID>) {
        when (result) {
            is RemoteResponse.Success -> {
                // screenList is reached through the class rather than this instance, so clearing
                // it affects every user of that list, not just this fragment.
                ViewStubFragment.screenList.clear()
                storage.setObsessionID(result.success.obsessionID)
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, manager.ADD_HIERARCHY_STOP_1))
            }
            is RemoteResponse.Error ->
                EventBus.getDefault().post(ActionEvent("STATE_ERROR", result.error.message))
        }
    }
}
