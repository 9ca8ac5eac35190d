/*
 * Serves as the application object that holds the signed-in user's state and starts the
 * third-party services when the process launches. onCreate opens the encrypted preference store
 * and copies saved values into the public fields through readData. It then builds the Fuel network
 * manager and the repositories that share it, and after that configures remote config, Firestore,
 * the push token, Segment analytics, AppsFlyer and Iterable. Other code reaches this state through
 * the static mInstance, and most save methods set one field and write it under its preference key.
 * Screen analytics tracks one open screen at a time through three fields that are also written to
 * preferences.
 */
package com.belvonix.nocd

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.github.kittinunf.fuel.core.FuelManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableAuthHandler
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableInAppMessage
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import com.segment.analytics.Middleware
import com.segment.analytics.Properties
import com.belvonix.nocd.constants.Constants
import com.belvonix.nocd.core.AnalyticsUtils
import com.belvonix.nocd.core.Monitoring
import com.belvonix.nocd.core.SharedPrefsStorage
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.PremiumClinicianData
import com.belvonix.nocd.repository.ProfileRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.newTraceID
import com.belvonix.nocd.utils.IterableInAppMessageHandler
import com.belvonix.nocd.utils.SecurePreferences
import net.ypresto.timbertreeutils.CrashlyticsLogExceptionTree
import net.ypresto.timbertreeutils.CrashlyticsLogTree
import org.json.JSONObject
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

/**
 * Implements Constants, so its constants are in scope here. All user state lives in public mutable
 * fields, which the main thread and network callbacks read and write through mInstance.
 */
open class App : Application(), Constants {
    /**
     * An empty string means signed out. isAuthorized and setNotificationToken both test for it,
     * and readData restores it from account_access_token.
     */
    var accessToken: String = ""
    /**
     * Copied once into the Fuel manager's basePath in setNetworkManager. The Segment connection
     * factory reads it again on every upload.
     */
    var apiEndpoint: String = ""
    var deviceID: String = ""
    var sessionID: String = ""
    var avatarUrl: String = ""
    var email: String = ""
    var guid: String = ""
    /**
     * Holds 0 when no user is stored. Iterable receives it as a string in updateUser.
     */
    var userID = 0
    var handle: String = ""
    var badgeCount: Int = 0
    var supportBadge: Boolean = false
    var timezone: String = ""
    var locale: String = ""
    var passcode: String = ""
    var premiumDaysSubscribed = 0
    var premiumMessagesCount = 0
    var premiumEligible = false
    /**
     * Starts as PREMIUM_ONBOARDING, and readData and clearData use the same value as their
     * default.
     */
    var premiumStatus: String = Constants.PREMIUM_ONBOARDING
    var premiumSubscriptionStatus: String = ""
    var premiumClinicianName: String = ""
    var premiumClinicianImageID: String = ""
    var abTestShowPremiumPaywall: Boolean = true
    var invokeDeviceId: Boolean = false
    var serviceExerciseRunning: Boolean = false
    var supportChatEnabled: Boolean = false
    var channelName: String = ""
    var ocdDiagnosis: Boolean = false
    var filterType: String = ""
    var premiumPolicyUrl = ""
    var premiumLandingUrl = ""
    var premiumShowGetStarted = true
    var postCreateUrl: String = ""
    var postCreateLink: String = ""
    var showPostCreateImageSession: Boolean = true
    var showSurveyOnboardingPromptV2: Boolean = false
    var needsPasswordReset: Boolean = false
    var showERPQuestionnairePrompt: Boolean = false
    var scrollToPost: Int = 0
    var groupChatEnabled: Boolean = true
    var scheduledInformationalSession: Boolean = false
    var paidTherapyMember: Boolean = false
    var appsFlyerID: String = ""
    var convertedUserOnboarding: Boolean = false
    var advocateChatEnabled: Boolean = false
    /**
     * Expiry of iterableJWTToken in epoch seconds, set to fetch time plus 364 days. The value 0
     * means no token, which makes iterableTokenNotExpired false.
     */
    var iterableRefreshTime: Long = 0
    var iterableJWTToken: String = ""
    /**
     * Only initIterableObject sets this to true. Until then registerIterableUser does nothing.
     */
    var iterableInitialized: Boolean = false
    /**
     * Set by registerIterableUser after the email, user update and push registration calls. It
     * gates showIterableMessages.
     */
    var iterableAPIInitialized: Boolean = false
    var fromFlutter = false
    var currentScreenName: String = ""
    var currentScreenKey: String = ""
    /**
     * True when no screen is open or the last one was ended. When sendScreenStart finds false
     * here, it first sends an automatic end event for the open screen.
     */
    var currentScreenTerminated: Boolean = true

    /**
     * Assigned by getSharedPref, which onCreate calls before readData. Any access before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var sharedPref: SharedPreferences
    internal lateinit var mContext: Context
    /**
     * The four repositories built in setNetworkManager share this one manager, so its basePath and
     * headers apply to all of their requests.
     */
    internal lateinit var mNetworkManager: FuelManager
    internal lateinit var mMonitoring: Monitoring
    internal lateinit var mAnalyticsUtils: AnalyticsUtils
    internal lateinit var mSharedPrefsStorage: SharedPrefsStorage
    internal lateinit var mAnalytics: Analytics
    internal lateinit var mFirebaseDatabase: FirebaseFirestore
    internal lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    internal lateinit var mCrashlytics: FirebaseCrashlytics
    internal lateinit var mAuthRepositoryImpl: AuthRepositoryImpl
    internal lateinit var mCommunityRepositoryImpl: CommunityRepositoryImpl
    internal lateinit var mProfileRepositoryImpl: ProfileRepositoryImpl
    internal lateinit var mHierarchyRepositoryImpl: HierarchyRepositoryImpl

    companion object {
        /**
         * Set at the start of onCreate. Screen analytics, isAuthorized and the Segment connection
         * factory read state through it, so they depend on onCreate having run.
         */
        lateinit var mInstance: App
    }

    /**
     * The order of steps matters. Preferences are read before setNetworkManager because basePath
     * comes from apiEndpoint. mAuthRepositoryImpl must exist before the push-token callback and
     * initIterable use it.
     */
    override fun onCreate() {
        super.onCreate()

        mInstance = this
        mContext = applicationContext
        // Opens the store before readData, since readData reads every value through sharedPref.
        getSharedPref()
        readData()

        // Runs before the network and Firebase setup, so the Timber trees are already planted when
        // later steps log.
        setupLoggingAndCrashlytics()

        // Init network manager
        setNetworkManager()

        // Set up Firebase
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Production builds use a minimum fetch interval of 0 seconds, so each fetch goes to the
        // server. Other flavors reuse cached values for up to 1200 seconds (20 minutes).
        mFirebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(if (BuildConfig.FLAVOR == "prod") 0 else 1200)
                .build()
        )
        // The XML defaults give values to reads made before the first fetch completes or after a
        // failed fetch.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Starts the asynchronous fetch now. Its listener uses mAnalyticsUtils, which is assigned
        // later in this method.
        setFirebaseRemoteConfigFetch()

        // Firebase Database
        mFirebaseDatabase = FirebaseFirestore.getInstance()

        // Time zone
        timezone = TimeZone.getDefault().id

        // Default Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Guards get(0) so that an empty locale list leaves locale as it was.
            if (resources.configuration.locales.size() > 0) {
                val locales: LocaleList = resources.configuration.locales
                // Takes the first, most preferred locale as a BCP 47 tag, for example en-US.
                locale = locales.get(0).toLanguageTag() ?: ""
            }
        } else {
            // Before API 24 the configuration has a single locale field instead of a list.
            locale = resources.configuration.locale?.toLanguageTag() ?: ""
        }

        // Setup storage
        mSharedPrefsStorage = SharedPrefsStorage()
        // The remote-config completion listener calls this. Task listeners added without an
        // executor run on the main thread, which onCreate also occupies, so this assignment is in
        // place before the listener can run.
        mAnalyticsUtils = AnalyticsUtils(mContext)

        // Setup notification token (re-checked on every app launch)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
            Timber.d("FCM Token received")
            // Fetched again on every launch. setNotificationToken only sends it when an access
            // token is stored, so a token received while signed out is not sent.
            setNotificationToken(result)
        }

        // Setup analytics
        val analyticsFactory = object : ConnectionFactory() {
            // Keeps only the path of each Segment upload URL and puts apiEndpoint in front of it.
            // For example, a request for /p on any host goes to apiEndpoint + "/p". Uri.path
            // excludes the query string, so any query is dropped.
            override fun openConnection(url: String): HttpURLConnection {
                // Set URL to point to our server
                val path = Uri.parse(url).path
                // apiEndpoint is read when each connection opens, so a later saveApiEndpoint
                // changes where the next upload goes.
                val updatedUrl = mInstance.apiEndpoint + path

                val connection = super.openConnection(updatedUrl)
                // Each connection gets a new trace ID, so the retries of one batch carry different
                // IDs.
                connection.setRequestProperty("X-TraceID", newTraceID())
                return connection
            }
        }

        val analyticsMiddleware = object : Middleware {
            // Copies the event's properties map into the payload context and forwards the event
            // only if the map has an eventType key. An event with no properties, or without that
            // key, never reaches chain.proceed and is therefore not sent.
            override fun intercept(chain: Middleware.Chain) {
                val payload = chain.payload()
                val properties = payload["properties"]
                properties?.let {
                    // This cast is unchecked; a properties value that is not a Map throws
                    // ClassCastException here.
                    val propsMap = it as Map<String, Any>
                    val builder = payload.toBuilder()
                    builder.context(propsMap)
                    val modifiedPayload = builder.build()

                    // Only events carrying an eventType are forwarded
                    if (propsMap.containsKey("eventType")) {
                        chain.proceed(modifiedPayload)
                    }
                }
            }
        }

        // flushQueueSize(1) makes Segment upload after every queued event instead of batching
        // them. Verbose logging is on for all flavors.
        mAnalytics = Analytics.Builder(this, "YOUR_SEGMENT_WRITE_KEY")
            .flushQueueSize(1)
            .connectionFactory(analyticsFactory)
            .middleware(analyticsMiddleware)
            .logLevel(Analytics.LogLevel.VERBOSE)
            .build()
        // Registers this client as the global Analytics instance, so Analytics.with(context)
        // returns this same client.
        Analytics.setSingletonInstance(mAnalytics)

        // AppsFlyer
        // Setup appFlyer listener
        val conversionListener = object : AppsFlyerConversionListener {

            // Attribution results are only logged at debug level; nothing is stored.
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                for ((key, value) in conversionData) {
                    Timber.d("attribute: $key = $value")
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
                Timber.d("error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(conversionData: Map<String, String>) {
                for ((key, value) in conversionData) {
                    Timber.d("attribute: $key = $value")
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
                Timber.d("error onAttributionFailure : $errorMessage")
            }
        }

        // Initializes AppsFlyer with the key from resources and the logging listener, then starts
        // tracking for this application.
        AppsFlyerLib.getInstance().init(
            mContext.getString(R.string.appsflyer_key),
            conversionListener,
            mContext
        )
        AppsFlyerLib.getInstance().startTracking(this)

        // Get AppsFlyerUID
        appsFlyerID = AppsFlyerLib.getInstance().getAppsFlyerUID(mContext)

        // Iterable SDK Initialization
        initIterable()
    }

    /**
     * Returns true as soon as any network reports CONNECTED. On API 21 and later it walks
     * allNetworks; on older versions it walks allNetworkInfo, and a null array there yields false.
     */
    fun isConnected(): Boolean {
        val manager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val networks = manager.allNetworks
            for (network in networks) {
                val networkInfo = manager.getNetworkInfo(network)
                // getNetworkInfo can return null for a network that has just gone away, so null
                // counts as not connected.
                if (networkInfo != null && networkInfo.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        } else {
            manager.allNetworkInfo?.apply {
                for (networkInfo in this) {
                    if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only checks that a token is stored; it does not check whether the server still accepts it.
     */
    fun isAuthorized(): Boolean {
        return (mInstance.accessToken != "")
    }

    /**
     * Compares the expiry with the current time, both in epoch seconds. For example, a refresh
     * time of 1000 with now at 999 gives 1 > 0, so true; equal times give false. The default of 0
     * is always false.
     */
    val iterableTokenNotExpired: Boolean
        get() {
            val timeNow = Calendar.getInstance().timeInMillis / 1000
            val timeLeft = iterableRefreshTime - timeNow
            return timeLeft > 0
        }

    /**
     * Does nothing when no email is stored. With a cached, unexpired JWT it configures Iterable
     * and registers the user at once. Otherwise it fetches a token, and the callback performs both
     * steps.
     */
    fun initIterable() {
        if (email.isNotEmpty()) {
            if (iterableJWTToken.isNotEmpty() && iterableTokenNotExpired) {
                initIterableObject()
                registerIterableUser(email, userID.toString())
            } else {
                getAndSetIterableToken(accessToken, email)
            }
        }
    }

    /**
     * Sets the in-app display interval to 0.0, so queued messages can show back to back, and turns
     * on automatic push registration. The auth handler returns the current iterableJWTToken field
     * on each request, so a later token update is picked up without rebuilding the config. The
     * refresh period is 364 days in seconds: 86400 × 364 = 31,449,600.
     */
    fun initIterableObject() {
        val config = IterableConfig.Builder()
            .setInAppHandler(IterableInAppMessageHandler())
            .setInAppDisplayInterval(0.0)
            .setAutoPushRegistration(true)
            .setAuthHandler(object : IterableAuthHandler {
                override fun onAuthTokenRequested(): String {
                    return iterableJWTToken
                }
            })
            .setExpiringAuthTokenRefreshPeriod(60 * 60 * 24 * 364)
            .build()

        IterableApi.initialize(
            mContext,
            this.getString(R.string.iterable_key),
            config
        )

        // Set after initialize returns. registerIterableUser checks it before touching
        // IterableApi.getInstance().
        iterableInitialized = true
    }

    /**
     * Registers with the userID field rather than a parameter, and skips registration when email
     * is empty. An error result is ignored, which leaves Iterable uninitialized until a later call
     * succeeds.
     */
    fun getAndSetIterableToken(accessToken: String, email: String) {
        mAuthRepositoryImpl.iterableJWTToken(accessToken, email, Callback { result ->
            if (result is RemoteResponse.Success) {
                iterableJWTToken = result.success.token
                // The expiry is the current time in seconds plus 31,449,600, which is 364 days and
                // matches the refresh period given to Iterable.
                iterableRefreshTime = (Calendar.getInstance().timeInMillis / 1000) + (60 * 60 * 24 * 364)

                // Persisted so that initIterable on the next launch can reuse the token without
                // another fetch.
                sharedPref.edit()
                    .putString("iterableJWTToken", iterableJWTToken)
                    .putLong("iterableRefreshTime", iterableRefreshTime)
                    .apply()

                // Initializes only after the token field is set, because the auth handler returns
                // that field.
                initIterableObject()

                if (email.isNotEmpty()) {
                    registerIterableUser(email, userID.toString())
                }
            } else if (result is RemoteResponse.Error) {
                // Do nothing
            }
        })
    }

    /**
     * Same flow as initIterable, but the caller supplies the email and user ID. Registration is
     * not skipped for an empty email.
     */
    fun initIterableAndRegisterUser(email: String, userId: String) {
        if (iterableJWTToken.isNotEmpty() && iterableTokenNotExpired) {
            // Do Stuff with token
            initIterableObject()
            registerIterableUser(email, userId)
        } else {
            // Fetch, Set, and Login
            mAuthRepositoryImpl.iterableJWTToken(accessToken, email, Callback { result ->
                if (result is RemoteResponse.Success) {
                    // The token and expiry are computed and stored exactly as in
                    // getAndSetIterableToken.
                    iterableJWTToken = result.success.token
                    iterableRefreshTime = (Calendar.getInstance().timeInMillis / 1000) + (60 * 60 * 24 * 364)

                    sharedPref.edit()
                        .putString("iterableJWTToken", iterableJWTToken)
                        .putLong("iterableRefreshTime", iterableRefreshTime)
                        .apply()

                    initIterableObject()

                    registerIterableUser(email, userId)
                } else if (result is RemoteResponse.Error) {
                    // Do nothing
                }
            })
        }
    }

    /**
     * Does nothing before initIterableObject has run. Otherwise it sets the email, attaches userId
     * as a user field and registers for push. Calling it again repeats all three calls.
     */
    fun registerIterableUser(email: String, userId: String) {
        if (iterableInitialized) {
            IterableApi.getInstance().setEmail(email)

            val jsonObject = JSONObject()
            jsonObject.put("userId", userId)

            IterableApi.getInstance().updateUser(jsonObject)
            IterableApi.getInstance().registerForPush()

            iterableAPIInitialized = true
        }
    }

    /**
     * Shows messages from the start of the list up to, but not including, the first read one. For
     * example, [unread, unread, read, unread] shows the first two. Unread messages after a read
     * one are not shown.
     */
    fun showIterableMessages() {
        if (iterableAPIInitialized) {
            val inAppManager = IterableApi.getInstance().inAppManager
            val messages = inAppManager.messages
            val messagesToShow = mutableListOf<IterableInAppMessage>()

            // Collect messages until the first one that has been read
            for (message in messages) {
                // The loop stops at the first read message instead of skipping it, and that is
                // what produces the prefix behaviour.
                if (message.isRead) {
                    break
                }
                messagesToShow.add(message)
            }

            // Messages are collected first and shown afterwards, so the list is not walked while
            // showMessage runs.
            for (message in messagesToShow) {
                inAppManager.showMessage(message)
            }
        }
    }

    /**
     * Measures the time from the call to completion. It reports success and duration as a
     * remote_config event whether or not the fetch succeeded.
     */
    fun setFirebaseRemoteConfigFetch() {
        val firebaseRemoteConfigStart = System.currentTimeMillis()

        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The duration is completion time minus the start captured before the call;
                    // for example, a start at 5000 ms and completion at 5350 ms logs 350 ms.
                    Timber.i("FirebaseRemoteConfigFetch Success: ${System.currentTimeMillis() - firebaseRemoteConfigStart}ms")
                } else {
                    Timber.e("FirebaseRemoteConfigFetch Failed: ${task.exception}")
                }
                val params = Bundle()
                params.putBoolean("success", task.isSuccessful)
                params.putLong("time", System.currentTimeMillis() - firebaseRemoteConfigStart)
                mAnalyticsUtils.sendEvent("remote_config", params)
            }
    }

    /* Set up crashlytics to log data by default */
    fun setupLoggingAndCrashlytics() {
        // The custom keys below are fixed literals attached to every crash report; they are not
        // read from BuildConfig.
        mCrashlytics = FirebaseCrashlytics.getInstance()

        // Set app version data manually
        mCrashlytics.setCustomKey("VERISION_NAME", "4.1.4")
        mCrashlytics.setCustomKey("VERSION_CODE", 1629236669)
        mCrashlytics.setCustomKey("GIT_SHA", "bff9fff")
        mCrashlytics.setCustomKey("DEBUG", false)

        // Forwards Timber messages at INFO and above to Crashlytics, so the Timber.d calls in this
        // class are not forwarded. The second tree records logged throwables.
        Timber.plant(CrashlyticsLogTree(Log.INFO))
        Timber.plant(CrashlyticsLogExceptionTree())
    }

    /**
     * Sends nothing when signed out or when the token is null. The stored access token authorizes
     * the call.
     */
    fun setNotificationToken(notificationToken: String?) {
        if (accessToken.isNotBlank()) {
            notificationToken?.let {
                mAuthRepositoryImpl.setNotificationToken(accessToken, it)
            }
        }
    }

    /* Shared Preferences */
    fun getSharedPref(): SharedPreferences {
        // Each call creates a new SecurePreferences over user_store.xml and replaces sharedPref.
        sharedPref = SecurePreferences(this, "YOUR_PREFS_PASSWORD", "variableCode", "user_store.xml", 10000)
        return sharedPref
    }

    /**
     * Loads the persisted fields in one pass. Screen state, postCreateUrl and postCreateLink are
     * not read here, so they start each launch from their initial values.
     */
    fun readData() {
        accessToken = sharedPref.getString("account_access_token", "") ?: ""
        deviceID = (sharedPref.getString("deviceID", "") ?: "")
        sessionID = (sharedPref.getString("sessionID", "") ?: "")
        // Uses the stored value first and the endpoint string resource as its default. The literal
        // after ?: applies only if getString returns null.
        apiEndpoint =
            sharedPref.getString("api_endpoint", resources.getString(R.string.endpoint))
                ?: "https://api.service.example"
        avatarUrl = sharedPref.getString("avatar_url", "") ?: ""
        email = sharedPref.getString("account_email", "") ?: ""
        guid = sharedPref.getString("account_guid", "") ?: ""
        userID = sharedPref.getInt("account_user_id", 0)
        handle = sharedPref.getString("account_handle", "") ?: ""
        badgeCount = sharedPref.getInt("account_badge_count", 0)
        supportBadge = sharedPref.getBoolean("account_support_badge", false)
        passcode = sharedPref.getString("PASSCODE", "") ?: ""
        premiumDaysSubscribed = sharedPref.getInt("premiumDaysSubscribed", 0)
        premiumMessagesCount = sharedPref.getInt("premiumMessagesCount", 0)
        premiumEligible = sharedPref.getBoolean("premiumEligible", false)
        // These reads use !!, so a null result throws NullPointerException instead of falling back
        // to an empty string.
        premiumStatus =
            sharedPref.getString("premium_status", Constants.PREMIUM_ONBOARDING)!!
        premiumSubscriptionStatus =
            sharedPref.getString("subscription_status", "")!!
        abTestShowPremiumPaywall = sharedPref.getBoolean("abTestShowPremiumPaywall", true)
        premiumClinicianName = sharedPref.getString("premiumClinicianName", "")!!
        premiumClinicianImageID = sharedPref.getString("premiumClinicianImageID", "")!!
        supportChatEnabled = sharedPref.getBoolean("supportChatEnabled", false)
        channelName = sharedPref.getString("channelName", "")!!
        ocdDiagnosis = sharedPref.getBoolean("ocdDiagnosis", false)
        filterType = sharedPref.getString("filterType", "")!!
        premiumPolicyUrl = sharedPref.getString(
            "premiumPolicyUrl",
            "https://lp.service.example/therapyenrollment"
        )!!
        premiumLandingUrl = sharedPref.getString(
            "premiumLandingUrl",
            "https://lp.service.example/get-started-app"
        )!!
        premiumShowGetStarted = sharedPref.getBoolean("premiumShowGetStarted", true)
        showSurveyOnboardingPromptV2 =
            sharedPref.getBoolean("showSurveyOnboardingPromptV2", false)
        needsPasswordReset = sharedPref.getBoolean("needsPasswordReset", false)
        showERPQuestionnairePrompt =
            sharedPref.getBoolean("showERPQuestionnairePrompt", false)
        groupChatEnabled = sharedPref.getBoolean("groupChatEnabled", false)
        scheduledInformationalSession =
            sharedPref.getBoolean("scheduledInformationalSession", false)
        paidTherapyMember = sharedPref.getBoolean("paidTherapyMember", false)
        convertedUserOnboarding = sharedPref.getBoolean("convertedUserOnboarding", false)
        advocateChatEnabled = sharedPref.getBoolean("advocateChatEnabled", false)
        iterableJWTToken = sharedPref.getString("iterableJWTToken", "")!!
        // Loaded together with the token, so iterableTokenNotExpired can decide in initIterable
        // whether to reuse the token.
        iterableRefreshTime = sharedPref.getLong("iterableRefreshTime", 0)
    }

    /*
        Inline analytics methods
             These may seem redundant but they allow the analytics management of the timber
             system to be centralized
    */
    fun sendScreenStart(
        screenName: String = "",
        fKey: String = "",
        fVal: String = ""
    ) {
        // if the current screen is not terminated, close it
        if (!currentScreenTerminated) {
            // If the previous screen was never ended, an end event with autoEnded=true is sent for
            // it first, so each open screen gets an end before the next start.
            sendScreenEnd(mInstance.currentScreenName, autoEnded = true)
        }

        // capture current screen for persisting data between screens for audit event
        val prevScreenName = mInstance.currentScreenName
        // Captured before saveScreenStart overwrites the current screen, so the event can report
        // the previous screen name and key.
        val prevScreenKey = mInstance.currentScreenKey
        // Takes the first 18 characters of a random UUID, which are the 8-4-4 hex groups and two
        // hyphens, for example xxxxxxxx-xxxx-xxxx.
        val newScreenKey = UUID.randomUUID().toString().substring(0, 18)

        // Updating current screen, but sending prev *and* current to analytics system
        val sendScreenCallBeforeScreenClose = mInstance.currentScreenTerminated
        // Marks the new screen as open (terminated = false) and persists it.
        mInstance.saveScreenStart(screenName, newScreenKey, false)
        val clientTimeStamp = System.currentTimeMillis()
        val props = Properties()
        props.putValue("eventType", "screenStart")
        props.putValue("screenName", screenName)
        props.putValue("screenKey", newScreenKey)
        props.putValue("clientTs", clientTimeStamp)
        props.putValue("fKey", fKey)
        props.putValue("fVal", fVal)
        props.putValue("prevScreenName", prevScreenName)
        props.putValue("prevScreenKey", prevScreenKey)
        props.putValue("SECallBeforeSS", sendScreenCallBeforeScreenClose)
        props.putValue("deviceID", mInstance.deviceID)
        props.putValue("sessionID", mInstance.sessionID)
        props.putValue("guid", mInstance.guid)
        // The properties include eventType, so the middleware forwards this event.
        mInstance.mAnalytics.screen(screenName, props)
        // The start is also sent through AnalyticsUtils, under the screen name and without the
        // properties.
        mInstance.mAnalyticsUtils.sendEvent(screenName)
    }

    fun sendScreenEnd(
        screenNameAudit: String = "",
        ctaName: String = "",
        closedApp: Boolean = false,
        backClicked: Boolean = false,
        exitClicked: Boolean = false,
        autoEnded: Boolean = false
    ) {
        // The event always ends the current screen. screenNameAudit is only reported; it does not
        // choose which screen is ended.
        val screenName = mInstance.currentScreenName
        val screenKey = mInstance.currentScreenKey
        // Captured before the screen is marked ended, so it tells whether a start preceded this
        // end.
        val sendScreenCallBeforeScreenClose = mInstance.currentScreenTerminated
        // last screen start never happened. Don't send an end event for a screen
        // which hasn't started.
        if (screenName == "") {
            // Returns when no screen was started, or after resetScreenState, so no end event is
            // sent for an empty name.
            return
        }
        // Marking screen ended
        mInstance.saveScreenStart(screenName, screenKey, true)

        // Recording user behaviour
        val clientTimeStamp = System.currentTimeMillis()
        val props = Properties()
        props.putValue("eventType", "screenEnd")
        props.putValue("screenNameAudit", screenNameAudit)
        props.putValue("screenName", screenName)
        props.putValue("screenKey", screenKey)
        props.putValue("clientTs", clientTimeStamp)
        props.putValue("cta", ctaName)
        props.putValue("backClicked", backClicked)
        props.putValue("exitClicked", exitClicked)
        props.putValue("closedApp", closedApp)
        props.putValue("autoEnded", autoEnded)
        // True when the screen was still open. A repeated end call for the same screen reports
        // false.
        props.putValue("SSCallBeforeSE", !sendScreenCallBeforeScreenClose)
        props.putValue("deviceID", mInstance.deviceID)
        props.putValue("sessionID", mInstance.sessionID)
        props.putValue("guid", mInstance.guid)
        mInstance.mAnalytics.screen(screenName, props)
    }

    /**
     * Unlike the end path, this clears the name and key, so a following sendScreenEnd sends
     * nothing.
     */
    fun resetScreenState() {
        mInstance.currentScreenName = ""
        mInstance.currentScreenKey = ""
        mInstance.currentScreenTerminated = true
        sharedPref
            .edit()
            // strings
            .putString("current_screen_name", currentScreenName)
            .putString("current_screen_key", currentScreenKey)
            // bool
            .putBoolean("current_screen_terminated", currentScreenTerminated)
            .apply()
    }

    fun saveScreenStart(
        currentScreenName: String,
        currentScreenKey: String,
        currentScreenTerminated: Boolean
    ) {
        mInstance.currentScreenName = currentScreenName
        mInstance.currentScreenKey = currentScreenKey
        mInstance.currentScreenTerminated = currentScreenTerminated

        // These keys are written here but readData never loads them, so in-memory screen state
        // starts fresh on each launch.
        sharedPref
            .edit()
            // strings
            .putString("current_screen_name", currentScreenName)
            .putString("current_screen_key", currentScreenKey)
            // bool
            .putBoolean("current_screen_terminated", currentScreenTerminated)
            .apply()
    }

    /* Repository managed functions */
    fun clearData() {
        // Clear in storage
        sharedPref.edit().clear().apply()

        // Reset in-memory values
        accessToken = ""
        // Resets to the resource endpoint rather than an empty string. The Fuel manager's basePath
        // and the repositories are not rebuilt.
        apiEndpoint = resources.getString(R.string.endpoint)
        deviceID = ""
        sessionID = ""
        avatarUrl = ""
        email = ""
        guid = ""
        userID = 0
        handle = ""
        badgeCount = 0
        supportBadge = false
        // timezone and locale are blanked here, and only onCreate sets them again from the device.
        timezone = ""
        locale = ""
        passcode = ""
        premiumDaysSubscribed = 0
        premiumMessagesCount = 0
        premiumEligible = false
        premiumStatus = Constants.PREMIUM_ONBOARDING
        premiumSubscriptionStatus = ""
        premiumClinicianName = ""
        premiumClinicianImageID = ""
        abTestShowPremiumPaywall = true
        invokeDeviceId = false
        serviceExerciseRunning = false
        supportChatEnabled = false
        channelName = ""
        ocdDiagnosis = false
        filterType = ""
        premiumPolicyUrl = ""
        premiumLandingUrl = ""
        premiumShowGetStarted = true
        postCreateUrl = ""
        postCreateLink = ""
        showPostCreateImageSession = true
        showSurveyOnboardingPromptV2 = false
        needsPasswordReset = false
        showERPQuestionnairePrompt = false
        scrollToPost = 0
        groupChatEnabled = true
        scheduledInformationalSession = false
        paidTherapyMember = false
        appsFlyerID = ""
        convertedUserOnboarding = false
        advocateChatEnabled = false
        // Clearing these makes registerIterableUser and showIterableMessages do nothing, and
        // initIterable will fetch a new token. Nothing in this method resets the Iterable SDK
        // itself.
        iterableRefreshTime = 0
        iterableJWTToken = ""
        iterableInitialized = false
        iterableAPIInitialized = false
        fromFlutter = false

        // Matches resetScreenState in memory, but storage has already been wiped by clear().
        currentScreenName = ""
        currentScreenKey = ""
        currentScreenTerminated = true
    }

    /**
     * Writes only the account fields, in one batch, from values already held in memory. Other
     * fields are persisted by their own save methods.
     */
    fun saveData() {
        sharedPref
            .edit()
            // strings
            .putString("account_access_token", accessToken)
            .putString("avatar_url", avatarUrl)
            .putString("account_email", email)
            .putString("account_guid", guid)
            // int
            .putInt("account_user_id", userID)
            // strings
            .putString("account_handle", handle)
            .apply()
    }

    /**
     * Sets the field and persists it, but does not re-send the push token or set up Iterable
     * again.
     */
    fun saveAccessToken(accessToken: String) {
        this.accessToken = accessToken

        sharedPref
            .edit()
            .putString("account_access_token", accessToken)
            .apply()
    }

    /**
     * Future Segment uploads use the new value at once, because the connection factory reads the
     * field. The Fuel basePath keeps its old value until setNetworkManager runs again.
     */
    fun saveApiEndpoint(apiEndpoint: String) {
        this.apiEndpoint = apiEndpoint

        sharedPref
            .edit()
            .putString("api_endpoint", apiEndpoint)
            .apply()
    }

    fun saveAvatar(avatar: String) {
        this.avatarUrl = avatar

        sharedPref
            .edit()
            .putString("avatar_url", avatar)
            .apply()
    }

    fun saveHandle(handle: String) {
        this.handle = handle

        sharedPref
            .edit()
            .putString("account_handle", handle)
            .apply()
    }

    /**
     * Each setter writes one key with apply(), which returns before the write reaches disk.
     */
    fun saveBadgeCount(badgeCount: Int) {
        this.badgeCount = badgeCount

        sharedPref
            .edit()
            .putInt("account_badge_count", this.badgeCount)
            .apply()
    }

    fun saveSupportBadge(supportBadge: Boolean) {
        this.supportBadge = supportBadge

        sharedPref
            .edit()
            .putBoolean("account_support_badge", this.supportBadge)
            .apply()
    }

    /**
     * commit() writes synchronously and blocks the caller until the value is on disk, unlike the
     * apply() calls elsewhere.
     */
    fun saveDeviceID(deviceID: String) {
        this.deviceID = deviceID

        sharedPref
            .edit()
            .putString("deviceID", this.deviceID)
            .commit() // need this to record deviceID immediately
    }

    /**
     * Uses a full 36-character UUID, unlike the 18-character screen keys. It is committed
     * synchronously for the same reason as deviceID.
     */
    fun newSessionID() {
        sessionID = UUID.randomUUID().toString()

        sharedPref
            .edit()
            .putString("sessionID", sessionID)
            .commit() // need this to record sessionID immediately
    }

    fun savePasscode(passcode: String) {
        this.passcode = passcode

        sharedPref
            .edit()
            .putString("PASSCODE", this.passcode)
            .apply()
    }

    fun savePremiumDaysSubscribed(daysSubscribed: Int) {
        this.premiumDaysSubscribed = daysSubscribed

        sharedPref
            .edit()
            .putInt("premiumDaysSubscribed", this.premiumDaysSubscribed)
            .apply()
    }

    fun savePremiumMessagesCount(messagesCount: Int) {
        this.premiumMessagesCount = messagesCount

        sharedPref
            .edit()
            .putInt("premiumMessagesCount", this.premiumMessagesCount)
            .apply()
    }

    fun savePremiumEligible(eligible: Boolean) {
        this.premiumEligible = eligible

        sharedPref
            .edit()
            .putBoolean("premiumEligible", this.premiumEligible)
            .apply()
    }

    fun savePremiumStatus(status: String) {
        this.premiumStatus = status

        sharedPref
            .edit()
            .putString("premium_status", this.premiumStatus)
            .apply()
    }

    fun savePremiumSubscriptionStatus(status: String) {
        this.premiumSubscriptionStatus = status

        sharedPref
            .edit()
            .putString("subscription_status", this.premiumSubscriptionStatus)
            .apply()
    }

    fun saveABTestShowPremiumPaywall(abTestShowPremiumPaywall: Boolean) {
        this.abTestShowPremiumPaywall = abTestShowPremiumPaywall

        sharedPref
            .edit()
            .putBoolean("abTestShowPremiumPaywall", this.abTestShowPremiumPaywall)
            .apply()
    }

    /**
     * Joins the first and last names with one space; for example, Ann and Lee give "Ann Lee".
     */
    fun savePremiumClinicianData(clinicianData: PremiumClinicianData) {
        this.premiumClinicianName = "${clinicianData.firstName} ${clinicianData.lastName}"
        this.premiumClinicianImageID = clinicianData.imageID

        // Both values go into a single edit, so they are stored together.
        val editor = sharedPref.edit()
        editor.putString("premiumClinicianName", this.premiumClinicianName)
        editor.putString("premiumClinicianImageID", this.premiumClinicianImageID)
        editor.apply()
    }

    fun saveChannelName(channelName: String) {
        this.channelName = channelName

        sharedPref
            .edit()
            .putString("channelName", this.channelName)
            .apply()
    }

    fun saveSupportChatEnabled(supportChatEnabled: Boolean) {
        this.supportChatEnabled = supportChatEnabled

        sharedPref
            .edit()
            .putBoolean("supportChatEnabled", this.supportChatEnabled)
            .apply()
    }

    fun saveOCDDiagnosis(ocdDiagnosis: Boolean) {
        this.ocdDiagnosis = ocdDiagnosis

        sharedPref
            .edit()
            .putBoolean("ocdDiagnosis", this.ocdDiagnosis)
            .apply()
    }

    fun saveFilterType(filterType: String) {
        this.filterType = filterType

        sharedPref
            .edit()
            .putString("filterType", this.filterType)
            .apply()
    }

    /**
     * Sets the field and the key that readData loads, with the landing URL literal as its default.
     */
    fun savePremiumLandingUrl(premiumLandingUrl: String) {
        this.premiumLandingUrl = premiumLandingUrl

        sharedPref
            .edit()
            .putString("premiumLandingUrl", this.premiumLandingUrl)
            .apply()
    }

    fun savePremiumShowGetStarted(premiumShowGetStarted: Boolean) {
        this.premiumShowGetStarted = premiumShowGetStarted

        sharedPref
            .edit()
            .putBoolean("premiumShowGetStarted", this.premiumShowGetStarted)
            .apply()
    }

    fun savePremiumPolicyUrl(premiumPolicyUrl: String) {
        this.premiumPolicyUrl = premiumPolicyUrl

        sharedPref
            .edit()
            .putString("premiumPolicyUrl", this.premiumPolicyUrl)
            .apply()
    }

    /**
     * Written here, but readData does not load this key.
     */
    fun savePostCreateUrl(postCreateUrl: String) {
        this.postCreateUrl = postCreateUrl

        sharedPref
            .edit()
            .putString("postCreateUrl", this.postCreateUrl)
            .apply()
    }

    fun savePostCreateLink(postCreateLink: String) {
        this.postCreateLink = postCreateLink

        sharedPref
            .edit()
            .putString("postCreateLink", this.postCreateLink)
            .apply()
    }

    fun saveShowSurveyOnboardingPromptV2(showSurveyOnboardingPromptV2: Boolean) {
        this.showSurveyOnboardingPromptV2 = showSurveyOnboardingPromptV2
        sharedPref
            .edit()
            .putBoolean("showSurveyOnboardingPromptV2", this.showSurveyOnboardingPromptV2)
            .apply()
    }

    fun saveNeedsPasswordReset(needsPasswordReset: Boolean) {
        this.needsPasswordReset = needsPasswordReset

        sharedPref
            .edit()
            .putBoolean("needsPasswordReset", this.needsPasswordReset)
            .apply()
    }

    fun saveShowERPQuestionnairePrompt(showERPQuestionnairePrompt: Boolean) {
        this.showERPQuestionnairePrompt = showERPQuestionnairePrompt
        sharedPref
            .edit()
            .putBoolean("showERPQuestionnairePrompt", this.showERPQuestionnairePrompt)
            .apply()
    }

    fun saveGroupChatEnabled(groupChatEnabled: Boolean) {
        this.groupChatEnabled = groupChatEnabled
        sharedPref
            .edit()
            .putBoolean("groupChatEnabled", this.groupChatEnabled)
            .apply()
    }

    fun saveScheduledInformationalSession(scheduledInformationalSession: Boolean) {
        this.scheduledInformationalSession = scheduledInformationalSession
        sharedPref
            .edit()
            .putBoolean("scheduledInformationalSession", this.scheduledInformationalSession)
            .apply()
    }

    fun savePaidTherapyMember(paidTherapyMember: Boolean) {
        this.paidTherapyMember = paidTherapyMember
        sharedPref
            .edit()
            .putBoolean("paidTherapyMember", this.paidTherapyMember)
            .apply()
    }

    fun saveConvertedUserOnboarding(convertedUserOnboarding: Boolean) {
        this.convertedUserOnboarding = convertedUserOnboarding
        sharedPref
            .edit()
            .putBoolean("convertedUserOnboarding", this.convertedUserOnboarding)
            .apply()
    }

    fun saveAdvocateChatEnabled(advocateChatEnabled: Boolean) {
        this.advocateChatEnabled = advocateChatEnabled
        sharedPref
            .edit()
            .putBoolean("advocateChatEnabled", this.advocateChatEnabled)
            .apply()
    }

    /* Network Functions */
    fun setNetworkManager() {
        // This is used to init the repositories as well since mNetworkManager is defined by
        // this function.

        val honeycombWriteKey = resources.getString(R.string.honeycomb_writekey)
        // Monitoring gets its own FuelManager, so its requests do not inherit the API basePath or
        // headers.
        val honeycombDataset = resources.getString(R.string.honeycomb_dataset)
        val fuelMonitoring = FuelManager()
        mMonitoring = Monitoring(honeycombWriteKey, honeycombDataset, fuelMonitoring)

        // Setting up data manager with values that will not need to be set again during
        // this instance of the app.
        mNetworkManager = FuelManager()
        // Taken from apiEndpoint, so readData must have run before this method.
        mNetworkManager.basePath = apiEndpoint

        // Content-type header for all requests made through the manager
        val authHeader = hashMapOf(
            "Content-Type" to "application/json"
        )
        // Replaces the base headers with Content-Type only. The access token is passed to
        // repository calls as an argument, as setNotificationToken does.
        mNetworkManager.baseHeaders = authHeader

        // All four repositories share the same manager and monitoring. Calling this method again
        // replaces them, so earlier references keep using the old manager.
        mAuthRepositoryImpl = AuthRepositoryImpl(mNetworkManager, mMonitoring)
        mCommunityRepositoryImpl = CommunityRepositoryImpl(mNetworkManager, mMonitoring)
        mProfileRepositoryImpl = ProfileRepositoryImpl(mNetworkManager, mMonitoring)
        mHierarchyRepositoryImpl = HierarchyRepositoryImpl(mNetworkManager, mMonitoring)
    }

    /**
     * Only sets REFRESH_FEED to true; this class never clears it.
     */
    fun RefreshFeed() {
        val editor = sharedPref.edit()
        editor.putBoolean("REFRESH_FEED", true)
        // apply() writes in the background, so a reader on another thread may briefly see the old
        // value.
        editor.apply()
    }
}
