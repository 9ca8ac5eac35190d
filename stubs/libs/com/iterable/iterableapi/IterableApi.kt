// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Keeps the user and push state the app sets; no Iterable server is reachable, so nothing is
 * sent and no in-app message ever arrives.
 */
class IterableApi private constructor() {
    internal var config: IterableConfig? = null
    internal var email: String? = null
    internal val userFields = JSONObject()
    internal var pushEnabled = false
    val inAppManager = IterableInAppManager()

    fun setEmail(email: String?) {
        this.email = email
    }

    fun updateUser(dataFields: JSONObject) {
        dataFields.keys().forEach { userFields.put(it, dataFields.get(it)) }
    }

    fun registerForPush() {
        pushEnabled = true
    }

    fun disablePush() {
        pushEnabled = false
    }

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {
            instance.config = config
        }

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
