// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * No Iterable server is reachable, so the user and push state the app sets goes nowhere and no
 * in-app message ever arrives.
 */
class IterableApi private constructor() {
    val inAppManager = IterableInAppManager()

    fun setEmail(email: String?) {}

    fun updateUser(dataFields: JSONObject) {}

    fun registerForPush() {}

    fun disablePush() {}

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {}

        /**
         * Resolves a tracked link to where it redirects and hands that URL (or null when it
         * does not redirect or cannot be reached) to the handler on the main thread.
         */
        @JvmStatic
        fun getAndTrackDeeplink(url: String, handler: IterableHelper.IterableActionHandler) {
            val main = Handler(Looper.getMainLooper())
            Thread {
                val target = try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    try {
                        if (connection.responseCode in 300..399) connection.getHeaderField("Location") else null
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    null
                }
                main.post { handler.execute(target) }
            }.start()
        }
    }
}

class IterableInAppManager internal constructor() {
    val messages: List<IterableInAppMessage> get() = emptyList()

    /** Shows the message (none arrive here) and marks it read. */
    fun showMessage(message: IterableInAppMessage) {
        message.isRead = true
    }
}

class IterableInAppMessage internal constructor() {
    var isRead = false
        internal set
}
