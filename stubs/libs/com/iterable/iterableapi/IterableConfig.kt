// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

class IterableConfig private constructor() {
    /** Takes the app's settings; with no server to apply them to, none is kept. */
    class Builder {
        fun setInAppHandler(handler: IterableInAppHandler) = this
        fun setInAppDisplayInterval(seconds: Double) = this
        fun setAutoPushRegistration(enabled: Boolean) = this
        fun setAuthHandler(handler: IterableAuthHandler) = this
        fun setExpiringAuthTokenRefreshPeriod(seconds: Long) = this
        fun build() = IterableConfig()
    }
}

interface IterableAuthHandler {
    fun onAuthTokenRequested(): String
}

interface IterableInAppHandler {
    enum class InAppResponse { SHOW, SKIP }

    fun onNewInApp(message: IterableInAppMessage): InAppResponse
}
