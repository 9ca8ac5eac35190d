/*
 * Handles a device-registration response by logging the returned device ID and saving it on the
 * shared app instance.
 */
package com.belvonix.nocd

import com.belvonix.nocd.App.Companion.mInstance
import com.belvonix.nocd.repository.DeviceRegistration
import com.belvonix.nocd.repository.RemoteResponse
import timber.log.Timber

internal object DeviceRegistrationCallback : (RemoteResponse<DeviceRegistration>) -> Unit {
	override fun invoke(resp: RemoteResponse<DeviceRegistration>) {
		if (resp is RemoteResponse.Success) {
			Timber.d("Register Device ID: %s", resp.success.deviceID)
			// Only a success writes the ID; an error response leaves stored state unchanged.
			mInstance.saveDeviceID(resp.success.deviceID)
		} else if (resp is RemoteResponse.Error) { }
	}
}
