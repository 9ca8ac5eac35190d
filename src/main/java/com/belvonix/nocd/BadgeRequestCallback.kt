/*
 * Stores the badge count and support-badge flag from a badge response on the shared app instance,
 * and only a success posts the toolbar badge update event.
 */
package com.belvonix.nocd

import com.belvonix.nocd.App.Companion.mInstance
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.repository.Badge
import com.belvonix.nocd.repository.RemoteResponse
import org.greenrobot.eventbus.EventBus

internal object BadgeRequestCallback : (RemoteResponse<Badge>) -> Unit {
	override fun invoke(resp: RemoteResponse<Badge>) {
		if (resp is RemoteResponse.Success) {
			mInstance.saveBadgeCount(resp.success.badge_count)
			mInstance.saveSupportBadge(resp.success.support_badge)
			EventBus.getDefault().post(ActionEvent("TOOLBAR_BADGE_UPDATE"))
		} else if (resp is RemoteResponse.Error) {
			// An error resets both values to zero and false, and posts no event.
			mInstance.saveBadgeCount(0)
			mInstance.saveSupportBadge(false)
		}
	}
}
