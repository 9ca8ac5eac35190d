// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object IterableFirebaseMessagingService {

    /** Only Iterable's own pushes are handled here, and none reach this app, so all go back to it. */
    @JvmStatic
    fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean = false

    /** Registers the new push token again when the SDK registers automatically for a known user. */
    @JvmStatic
    fun handleTokenRefresh() {
        val api = IterableApi.getInstance()
        if (api.config?.autoPushRegistration == true && api.email != null) api.registerForPush()
    }
}
