// Stand-in (stubs/) for the Iterable Android SDK, written for this app.
package com.iterable.iterableapi

class IterableConfig private constructor(builder: Builder) {
    val inAppHandler = builder.inAppHandler
    val inAppDisplayInterval = builder.inAppDisplayInterval
    val autoPushRegistration = builder.autoPushRegistration
    val authHandler = builder.authHandler
    val expiringAuthTokenRefreshPeriod = builder.expiringAuthTokenRefreshPeriod

    class Builder {
        internal var inAppHandler: IterableInAppHandler? = null
        internal var inAppDisplayInterval = 30.0
        internal var autoPushRegistration = true
        internal var authHandler: IterableAuthHandler? = null
        internal var expiringAuthTokenRefreshPeriod = 60L

        fun setInAppHandler(handler: IterableInAppHandler) = apply { inAppHandler = handler }
        fun setInAppDisplayInterval(seconds: Double) = apply { inAppDisplayInterval = seconds }
        fun setAutoPushRegistration(enabled: Boolean) = apply { autoPushRegistration = enabled }
        fun setAuthHandler(handler: IterableAuthHandler) = apply { authHandler = handler }
        fun setExpiringAuthTokenRefreshPeriod(seconds: Long) = apply { expiringAuthTokenRefreshPeriod = seconds }
        fun build() = IterableConfig(this)
    }
}

interface IterableAuthHandler {
    fun onAuthTokenRequested(): String
}

interface IterableInAppHandler {
    enum class InAppResponse { SHOW, SKIP }

    fun onNewInApp(message: IterableInAppMessage): InAppResponse
}
