// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object IterableFirebaseMessagingService {

    /** Only Iterable's own pushes are handled here, and none reach this app, so all go back to it. */
    @JvmStatic
    fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean = false

    /** No Iterable server is reachable, so a new push token is registered nowhere. */
    @JvmStatic
    fun handleTokenRefresh() {}
}
