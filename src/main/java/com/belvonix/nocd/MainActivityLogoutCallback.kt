/*
 * Logs the user out and finishes the given activity, whether the response is a success or an
 * error.
 */
package com.belvonix.nocd

import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.logout

internal class MainActivityLogoutCallback(private val activity: MainActivity) : (RemoteResponse<Any>) -> Unit {
	override fun invoke(it: RemoteResponse<Any>) {
		activity.apply {
			logout(activity)
			finish()
		}
	}
}
