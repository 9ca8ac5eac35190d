/*
 * Hosts both the native Navigation-component screens and an embedded Flutter view in a single
 * activity, and passes control between them. Flutter calls arrive on a method channel as JSON
 * strings and are turned into native navigation, login storage, analytics, dialer or email intents
 * and foreground-service commands. Native events go the other way: EventBus events, deep links and
 * lifecycle changes are sent to Flutter as JSON objects keyed by EVENT_NAVIGATE, EVENT_RESUME or
 * EVENT_REFRESH through mFlutterWrapper. onCreate builds the engine, layout, navigation and
 * channel handler in a fixed order, and may record a pending deep link. onResume then refreshes
 * the Flutter config, enforces login, opens a device session and fetches launch-home data, whose
 * callback can redirect or show prompts. Several mutable flags carry state between these paths:
 * showChatPopup, handleDeepLink with deeplinkIntent, dontSendSessionCloseAsPasscodeIsAppearing,
 * overlayVisible and currentRoute.
 */
package com.belvonix.nocd

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.preference.PreferenceManager

import com.appsflyer.AppsFlyerLib
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableHelper
import com.belvonix.nocd.databinding.ActivityMainBinding
import com.belvonix.nocd.databinding.NavHeaderChatBinding
import com.belvonix.nocd.handler.PasscodeHandler
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.LogoutEvent
import com.belvonix.nocd.interfaces.PasscodeInterface
import com.belvonix.nocd.repository.AuthInfo
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.service.ForegroundNotificationService
import com.belvonix.nocd.service.NocdFirebaseMessagingService
import com.belvonix.nocd.service.setNotificationTokenFromFirebase
import com.belvonix.nocd.ui.showAppReviewPopup
import com.belvonix.nocd.ui.showAppReviewPopupNew
import com.belvonix.nocd.ui.showPasscodePrompt
import com.belvonix.nocd.ui.showFeedbackPopup
import com.belvonix.nocd.utils.FlutterConfig
import com.belvonix.nocd.utils.FlutterWrapperV2
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.buildQueryParameters
import com.belvonix.nocd.utils.convertHttptoHttps
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFirebaseDeeplink
import com.belvonix.nocd.utils.isIterableDeeplink
import com.belvonix.nocd.utils.openUrl
import com.belvonix.nocd.utils.resolveFlutterFlavor

import net.skoumal.fragmentback.BackFragmentHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import timber.log.Timber

/**
 * Also acts as the drawer's item listener, and forwards several framework callbacks (activity
 * results, permission results, trim memory, leave hint, post-resume) to the Flutter fragment when
 * one exists.
 */
class MainActivity : AppCompatActivity() , NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created by initEngine in onCreate before super.onCreate runs, so the engine exists before
     * any restored fragments or later lifecycle callbacks use it.
     */
    lateinit var mFlutterWrapper: FlutterWrapperV2
    /**
     * Replaced by a fresh FlutterConfig on every setFlutterConfig call, so the access token and
     * session values it carries are current as of the last call.
     */
    var mFlutterConfig = FlutterConfig()
    private lateinit var fragmentManager: FragmentManager
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Nullable but assigned in onCreate and dereferenced with !! everywhere else, so any method
     * reached before onCreate would throw.
     */
    private var navController: NavController? = null
    /**
     * Kept in a field so that onBackPressed can unregister the same listener instance from
     * navController before finishing.
     */
    private var onNavigatedListener: NavController.OnDestinationChangedListener? = null
    /**
     * Holds the application context, not the activity, so activities started through it need
     * FLAG_ACTIVITY_NEW_TASK (see the PHONE branch).
     */
    lateinit var context: Context
    lateinit var communityRepositoryImpl: CommunityRepositoryImpl
    lateinit var sharedPref: SharedPreferences
    private lateinit var binding: ActivityMainBinding
    /**
     * While true, the launch-home callback skips its password-reset, onboarding and prompt
     * redirects so they do not override a link being opened. Set in onCreate and onNewIntent.
     */
    internal var handleDeepLink = false
    /**
     * Intent holding the pending link. The Firebase branch of handleDeepLinks reads it with !!,
     * and a parsed plain link replaces it with an empty Intent so the DEEPLINK channel event does
     * not replay it.
     */
    var deeplinkIntent: Intent? = Intent()
    /**
     * Set once the review or passcode prompt has been shown; a true value blocks the review prompt
     * on later calls of showAppStartPrompts.
     */
    var overlayVisible = false
    /**
     * One-shot flag set just before PasscodeActivity starts. The next onPause consumes it and
     * skips closing the session. While it is true, the launch-home callback also withholds
     * app-start prompts.
     */
    internal var dontSendSessionCloseAsPasscodeIsAppearing = false
    private var mDrawerListener: DrawerLayout.DrawerListener? = null
    /**
     * Lifecycle observer created in initPasscodeOverlay; its lock callback is what opens
     * PasscodeActivity.
     */
    lateinit var passcodeHandler: PasscodeHandler
    /**
     * True while the floating support chat is attached to layoutOverlay. It stops the chat from
     * being inflated twice, makes back close the chat first, and is kept across recreation through
     * the saved state.
     */
    internal var showChatPopup = false
    /**
     * Lets showAppStartPrompts run at most once per activity instance; the launch-home callback
     * clears it before the call.
     */
    internal var showAppStartPrompt = true
    /**
     * Last route Flutter reported on CHANNEL_METHOD_NAVIGATION. It is compared with
     * PAGE_EXERCISE_HOME to ignore new intents and with PAGE_GROUP_CHAT to suppress group chat
     * notifications.
     */
    var currentRoute = ""

    /**
     * The order matters: engine, secure flag, layout, navigation, Flutter config and channel
     * handler, then listeners, restored state, passcode observer, and finally deep-link capture.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // initEngine takes the activity and returns the wrapper, which init() and the config calls
        // below then use.
        mFlutterWrapper = FlutterWrapperV2().initEngine(this)
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")

        // A non-empty passcode marks the window FLAG_SECURE, which keeps its content out of
        // screenshots and non-secure displays.
        if (App.mInstance.passcode != "") {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
        }

        App.mInstance.resetScreenState()

        // The binding must be the content view before the NavHostFragment lookup below, because
        // that fragment lives in this layout.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        context = getApplication().applicationContext
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment.
        navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.getNavController()
        fragmentManager = getSupportFragmentManager()
        mFlutterWrapper.init()

        // Called without update, so this first call goes through setFlutterConfig on the wrapper;
        // later calls pass update=true.
        setFlutterConfig()
        // Each call's arguments are read as a JSON string. Only CHANNEL_METHOD_NAVIGATION and the
        // signup and login events reply through result; the other handled paths return without a
        // reply. Unknown methods fall through to notImplemented.
        mFlutterWrapper.setMethodCallHandler({ call, result ->
            Timber.d("Flutter Method Channel: " + call.method)

            when(call.method) {
                "CHANNEL_METHOD_DATA" -> {
                    // The cast throws ClassCastException if Flutter sends a non-string, and
                    // JSONObject throws JSONException on text that is not a JSON object.
                    val json = call.arguments as String
                    val mJsonObject = JSONObject(json)
                    if(mJsonObject.has("data")) {
                    }
                    return@setMethodCallHandler
                }
                "CHANNEL_METHOD_NAVIGATION" -> {
                    val json = call.arguments as String
                    val mJsonObject = JSONObject(json)
                    // Closing still records the route and sends the reply below, because finish()
                    // only schedules the activity's end.
                    if(mJsonObject.has("navigation") && mJsonObject.get("navigation") ==  "NAVIGATION_CLOSE") {
                        finish()
                    }
                    if(mJsonObject.has("route")) {
                        // Recorded even when the activity is closing; onNewIntent and the
                        // SHOW_NOTIFICATION event read this value.
                        currentRoute = mJsonObject.getString("route")
                    }
                    // The reply is the method name directly followed by the raw argument string.
                    result.success(call.method + call.arguments)
                    return@setMethodCallHandler
                }
                "CHANNEL_METHOD_EVENTS" -> {
                    val json = call.arguments as String
                    val mJsonObject = JSONObject(json)
                    // Payloads without an event key, or with an event not listed below, are
                    // ignored.
                    if(mJsonObject.has("event")) {
                        when(mJsonObject.getString("event")) {
                            "EVENT_UPDATE_AVATAR" -> {
                                // Handle and avatar are saved independently, so a payload may
                                // update either one alone.
                                if(mJsonObject.has("community_handle")) {
                                    App.mInstance.saveHandle(mJsonObject.getString("community_handle"))
                                }
                                if(mJsonObject.has("avatar_url")) {
                                    App.mInstance.saveAvatar(mJsonObject.getString("avatar_url"))
                                }
                                Timber.d("Avatar Updated")
                            }
                            "EVENT_SIGNUP" -> {
                                // The nested data value is itself a JSON string, parsed by Gson
                                // into AuthInfo. Only JsonParseException is caught and answered
                                // with result.error.
                                try {
                                    val mAuthInfo =
                                        Gson().fromJson(mJsonObject.getString("data"), AuthInfo::class.java)
                                    // Credentials are stored first, and the push token is then
                                    // sent with mAuthInfo.access_token directly.
                                    App.mInstance.mSharedPrefsStorage.save(mAuthInfo)
                                    val mAuthRepositoryImpl =
                                        AuthRepositoryImpl(App.mInstance.mNetworkManager,
                                            App.mInstance.mMonitoring)
                                    setNotificationTokenFromFirebase(mAuthInfo.access_token,
                                        mAuthRepositoryImpl)
                                    // The user's guid becomes the Firebase ITEM_ID for the SIGN_UP
                                    // event, and is also set as the AppsFlyer customer user id.
                                    val params = Bundle()
                                    params.putString(FirebaseAnalytics.Param.ITEM_ID,
                                        mAuthInfo.user_info.guid)
                                    App.mInstance.mAnalyticsUtils
                                        .sendEvent(FirebaseAnalytics.Event.SIGN_UP, params, arrayListOf("FIREBASE"))
                                    AppsFlyerLib.getInstance().setCustomerUserId(mAuthInfo.user_info.guid)
                                    // Iterable registration uses the email and the numeric user_id
                                    // turned into a string.
                                    App.mInstance.initIterableAndRegisterUser(mAuthInfo.user_info.email,
                                        mAuthInfo.user_info.user_id.toString())
                                    result.success(call.method + call.arguments)
                                } catch (e: JsonParseException) {
                                    Timber.e(e)
                                    result.error("ERROR", e.message, e.toString())
                                }
                            }
                            "EVENT_LOGIN" -> {
                                // Same steps as EVENT_SIGNUP, plus the password-reset flag, and
                                // logged as the LOGIN analytics event.
                                try {
                                    val mAuthInfo =
                                        Gson().fromJson(mJsonObject.getString("data"), AuthInfo::class.java)
                                    App.mInstance.mSharedPrefsStorage.save(mAuthInfo)
                                    val mAuthRepositoryImpl =
                                        AuthRepositoryImpl(App.mInstance.mNetworkManager,
                                            App.mInstance.mMonitoring)
                                    setNotificationTokenFromFirebase(mAuthInfo.access_token,
                                        mAuthRepositoryImpl)
                                    // Once this is saved as true, onCreate returns before
                                    // deep-link capture and onResume routes to
                                    // passwordResetFragment.
                                    App.mInstance.saveNeedsPasswordReset(mAuthInfo.needs_password_reset)
                                    val params = Bundle()
                                    params.putString(FirebaseAnalytics.Param.ITEM_ID, mAuthInfo.user_info.guid)
                                    App.mInstance.mAnalyticsUtils
                                        .sendEvent(FirebaseAnalytics.Event.LOGIN, params, arrayListOf("FIREBASE"))
                                    AppsFlyerLib.getInstance().setCustomerUserId(mAuthInfo.user_info.guid)
                                    App.mInstance.initIterableAndRegisterUser(mAuthInfo.user_info.email,
                                        mAuthInfo.user_info.user_id.toString())
                                    result.success(call.method + call.arguments)
                                } catch (e: JsonParseException) {
                                    Timber.e(e)
                                    result.error("ERROR", e.message, e.toString())
                                }
                            }
                            "EVENT_LOGOUT" -> {
                                // The stored login is cleared and the activity finishes only from
                                // the logout callback, after the repository call completes.
                                App.mInstance.mAuthRepositoryImpl
                                    .logout(App.mInstance.accessToken, Callback(MainActivityLogoutCallback(this@MainActivity)))
                            }
                            "EVENT_SCREEN_START" -> {
                                // Screen start and end are forwarded only when screen_name is
                                // present; otherwise the event is dropped.
                                if(mJsonObject.has("screen_name")) {
                                    App.mInstance.sendScreenStart(mJsonObject.getString("screen_name"))
                                }
                            }
                            "EVENT_SCREEN_END" -> {
                                if(mJsonObject.has("screen_name")) {
                                    App.mInstance.sendScreenEnd(mJsonObject.getString("screen_name"))
                                }
                            }
                            "EVENT_OPEN_NATIVE" -> {
                                // type picks a native action. A missing type does nothing, and
                                // unlisted types do nothing.
                                if(mJsonObject.has("type")) {
                                    when(mJsonObject.getString("type")) {
                                        "REFRESH" -> if(App.mInstance.isAuthorized()) {
                                            // Only runs when authorized. It repeats the
                                            // launch-home and badge fetches that onResume makes,
                                            // so changed status values are picked up.
                                            GetLaunchHomeRequest()
                                            GetBadgeRequest()
                                        }
                                        "CLOSE" -> finish()
                                        "CLEAR_ONBOARDING" -> {
                                            // Removes startFragment and everything above it from
                                            // the back stack, then goes to main. The native host
                                            // and the Flutter view are both made visible here.
                                            navController!!.popBackStack(R.id.startFragment, true)
                                            navController!!.navigate(R.id.action_global_main)
                                            navHostFragment.getView()?.visibility =  View.VISIBLE
                                            App.mInstance.fromFlutter = false
                                            mFlutterWrapper.setFlutterVisible(true)
                                        }
                                        "WEBVIEW" -> {
                                            // The guid and environment query is appended with '?'
                                            // when the URL has no query, and with '&' when it
                                            // already has one, for example after an existing
                                            // '?b=1'.
                                            if(mJsonObject.has("data")) {
                                                val url = mJsonObject.getString("data")
                                                val uri = Uri.parse(url)
                                                val environment = if("prod" == "prod") "prod" else "qa"
                                                var queryParameters = "?" + buildQueryParameters(mapOf(
                                                        "guid" to App.mInstance.guid,
                                                        "environment" to environment))
                                                if(uri.getQuery() != null) {
                                                    queryParameters = "&" + buildQueryParameters(mapOf(
                                                        "guid" to App.mInstance.guid,
                                                        "environment" to environment))
                                                }
                                                val params = Bundle()
                                                params.putString("id", "WEBVIEW_THERAPY")
                                                // The webview fragment receives the full URL with
                                                // the query appended, tagged with the id
                                                // WEBVIEW_THERAPY.
                                                params.putString("BUNDLE_NAV_DATA", url + queryParameters)
                                                navController!!.navigate(R.id.webviewFragment, params)
                                            }
                                        }
                                        "HIERARCHY" -> {
                                            // The data value is wrapped as an Obsession parcelable
                                            // for the hierarchy screen.
                                            if(mJsonObject.has("data")) {
                                                val id = mJsonObject.getString("data")
                                                val params = Bundle()
                                                params.putParcelable("BUNDLE_NAV_ITEM", Obsession(id))
                                                navController!!.navigate(R.id.action_global_hierarchyFragment, params)
                                            }
                                        }
                                        "HIERARCHY_EDIT" -> {
                                            // getString throws JSONException when id or text is
                                            // missing. The exposure is passed with its first two
                                            // fields empty.
                                            val exposureId = mJsonObject.getString("id")
                                            val exposureName = mJsonObject.getString("text")
                                            val params = Bundle()
                                            params.putInt("id", 5)
                                            params.putParcelable("BUNDLE_NAV_ITEM",
                                                    Exposure("", "", exposureId, exposureName))
                                            navController!!.navigate(R.id.action_global_hierarchyEditFragment, params)
                                        }
                                        "HIERARCHY_LIST" -> navController!!.navigate(R.id.action_global_hierarchyListFragment)
                                        "ADD_EXERCISE" -> navController!!.navigate(R.id.action_global_exerciseSelectObsessionListFragment)
                                        "PREMIUM" -> navController!!.navigate(R.id.action_global_premiumFragment)
                                        "SETTINGS" -> navController!!.navigate(R.id.action_global_settingsFragment)
                                        "SUPPORT_CHAT" -> showChatPopup()
                                        "SEARCH" -> navController!!.navigate(R.id.action_global_searchFragment)
                                        "DRAWER" -> binding.drawer.openDrawer(Gravity.END)
                                        "SHOW_NATIVE" -> EventBus.getDefault()
                                            .post(FragmentEvent("SHOW_NATIVE", "SHOW"))
                                        "DEEPLINK" -> handleDeepLink(deeplinkIntent)
                                    }
                                }
                            }
                            "EVENT_OPEN_URL" -> {
                                // Logs the url, or an empty string when the key is missing.
                                Timber.d(mJsonObject.optString("url"))
                                if(mJsonObject.has("url")) {
                                    if(mJsonObject.has("type")) {
                                        // PHONE opens the dialer prefilled without placing a call.
                                        // A bare number such as 123 becomes tel:123.
                                        if(mJsonObject.getString("type") == "PHONE") {
                                            try {
                                                var tel : String = mJsonObject.getString("url")
                                                if (!tel.startsWith("tel:")) {
                                                    tel = "tel:$tel"
                                                }
                                                val intent = Intent(Intent.ACTION_DIAL)
                                                intent.data = Uri.parse(tel)
                                                // Needed because context is the application context,
                                                // which cannot start an activity without a new task.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                context.startActivity(intent)
                                            } catch (e: IllegalStateException) {
                                                // Both caught failures show the exception message as
                                                // a toast and log it.
                                                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                                Timber.e(e)
                                            } catch (e: ActivityNotFoundException) {
                                                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                                Timber.e(e)
                                            }
                                        } else if(mJsonObject.getString("type") == "EMAIL") {
                                            var email = mJsonObject.getString("url")
                                            // The prefix is matched ignoring case, so a value
                                            // starting with MAILTO: also loses it.
                                            if (email.startsWith("mailto:", true)) email = email.replaceFirst("mailto:", "", true)
                                            val emailIntent = Intent(Intent.ACTION_SEND)
                                            emailIntent.setType("message/rfc822")
                                            emailIntent.type = "vnd.android.cursor.item/email"
                                            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(
                                                    email
                                            ))
                                            try {
                                                // A chooser lets the user pick an email app; if none
                                                // can handle the intent, a toast explains this
                                                // instead.
                                                startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
                                            } catch (ex : ActivityNotFoundException) {
                                                Toast.makeText(context, "There are no email clients installed." , Toast.LENGTH_SHORT).show()
                                            }
                                        } else {
                                            // Any type other than PHONE or EMAIL, and a missing
                                            // type, open the URL through openUrl.
                                            openUrl(this.context, mJsonObject.getString("url"))
                                        }
                                    } else {
                                        openUrl(this.context, mJsonObject.getString("url"))
                                    }
                                }
                            }
                            "EVENT_FOREGROUND_NOTIFICATION" -> if(mJsonObject.has("type")) {
                                // START sends the NOTIFICATION_START action to the service. Title
                                // and subtitle extras are attached only when both keys are
                                // present.
                                if(mJsonObject.getString("type") == "START") {
                                    Timber.d("Start Service")
                                    val startIntent = Intent(context, ForegroundNotificationService::class.java)
                                    startIntent.action = "NOTIFICATION_START"
                                    if(mJsonObject.has("title") && mJsonObject.has("subtitle")) {
                                        val title = mJsonObject.getString("title")
                                        val subtitle = mJsonObject.getString("subtitle")
                                        val bundle = Bundle()
                                        bundle.putString("NOTIFICATION_TITLE", title)
                                        bundle.putString("NOTIFICATION_SUBTITLE", subtitle)
                                        startIntent.putExtras(bundle)
                                    }
                                    // Both START and STOP go through startService; the action
                                    // string tells the service which one is meant.
                                    context.startService(startIntent)
                                } else if(mJsonObject.getString("type") == "STOP") {
                                    Timber.d("Stop Service")
                                    val stopIntent = Intent(context, ForegroundNotificationService::class.java)
                                    stopIntent.action = "NOTIFICATION_STOP"
                                    context.startService(stopIntent)
                                }

                            }
                        }
                    }
                    return@setMethodCallHandler
                }
            }
            // Reached only by method names not matched above, since every handled branch returns
            // early.
            result.notImplemented()
        })
        // Drawer item taps go to onNavigationItemSelected.
        binding.navView.setNavigationItemSelectedListener(this)
        initNavigationListener()
        // The default toolbar's left button pops the native navigation stack.
        binding.toolbarDefault.btnLeft.setOnClickListener( View.OnClickListener { v -> navController!!.popBackStack() })
        // Restores showChatPopup before anything else reads it.
        restoreInstanceState(savedInstanceState)
        // Registers the passcode observer on this lifecycle before the first onStart.
        initPasscodeOverlay()
        communityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl

        // With a pending password reset, the launch intent is not recorded as a deep link.
        if (App.mInstance.needsPasswordReset) return

        if(savedInstanceState == null) {
            Timber.d("Notification App Start")
            // The infix and binds before !=, so the test is: the intent has data, or it has a
            // deeplink_url extra and was not relaunched from recents. The link is only recorded
            // here; it is opened later when Flutter sends the DEEPLINK type.
            if (intent?.data != null || intent?.getExtras() != null && intent.getExtras()!!.getString("deeplink_url") != null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
                handleDeepLink = true
                deeplinkIntent = intent
            }
        }
    }

    /**
     * Unlike onCreate, a new intent is handled at once, unless an exercise service is running or
     * Flutter is on the exercise home page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent $intent")
        Timber.d("Service Started ${App.mInstance.serviceExerciseRunning}")
        if (App.mInstance.serviceExerciseRunning) return
        if(currentRoute == "PAGE_EXERCISE_HOME") return
        handleDeepLink = true
        deeplinkIntent = intent
        // handleDeepLinks later clears the activity's own getIntent() intent, not the one passed
        // in here.
        handleDeepLink(intent)
    }

    /**
     * Saves the chat flag under the key that restoreInstanceState reads.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("showChatPopup", showChatPopup)
    }

    /**
     * With no saved state, or no saved key, the flag is false.
     */
    fun restoreInstanceState(savedInstanceState: Bundle?) {
        showChatPopup = if (savedInstanceState == null) {
            false
        } else savedInstanceState.getBoolean("showChatPopup")
    }

    override fun onStart() {
        super.onStart()
        // Subscribers get events only between onStart and onStop. Sticky FlutterEvent and
        // LogoutEvent posts made while stopped are delivered when this registers.
        EventBus.getDefault().register(this)
        Timber.d("onStart")
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        Timber.d("onStop")
        super.onStop()
    }

    /**
     * Runs on every return to the foreground: config refresh, notification clear, login check,
     * session registration, then the password-reset redirect or data fetch.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // Captured before any navigation below, so the later checks use the screen the user
        // resumed on.
        val id = navController!!.getCurrentDestination()?.id
        // Sends the config with the current token and session through the update path.
        setFlutterConfig(true)
        // Every notification this app has posted is cleared whenever the activity resumes.
        val nMgr = getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()

        //Display services only after authentication
        if (!App.mInstance.isAuthorized()) {
            // Returns early on startFragment, signupFragment, loginFragment or passwordFragment;
            // any other screen is sent to login. After that redirect, execution continues below.
            if (!((id == null || id != R.id.startFragment) && (id == null || id != R.id.signupFragment)) || (id != null && id == R.id.loginFragment) || (id != null && id == R.id.passwordFragment))
                return
            navController!!.navigate(R.id.action_global_login)
        }

        //Register New Session on Resume
        if (!App.mInstance.invokeDeviceId && App.mInstance.isAuthorized()) {
            Timber.d("New Session")
            App.mInstance.newSessionID()
            App.mInstance.mSharedPrefsStorage.saveCrashlyticsData()
            App.mInstance.mAuthRepositoryImpl.registerDevice(App.mInstance.accessToken, Callback { result ->
                if (result is RemoteResponse.Error) {
                    Timber.e("${result.error.message}")
                }
            })
        } else App.mInstance.invokeDeviceId = false

        // && binds tighter than ||, so the block is skipped only on passwordResetFragment and
        // onboardingFragment. A pending reset redirects and stops there; otherwise authorized
        // users fetch fresh data.
        if (id == null || id != R.id.passwordResetFragment && id != R.id.onboardingFragment) {
            if (App.mInstance.needsPasswordReset && (id == null || id != R.id.passwordResetFragment)) {
                navController!!.navigate(R.id.action_global_passwordResetFragment)
                return
            }
            if(App.mInstance.isAuthorized()) {
                GetLaunchHomeRequest()
                GetBadgeRequest()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")

        //Send Session Close on Suspend
        if (dontSendSessionCloseAsPasscodeIsAppearing) {
            dontSendSessionCloseAsPasscodeIsAppearing = false
        } else {
            // Every other pause closes the device session and sends a screen end marked as an app
            // close.
            App.mInstance.mAuthRepositoryImpl.closeDevice()
            App.mInstance.sendScreenEnd(closedApp = true)
        }

        try {
            // Closes without animation. DrawerLayout throws IllegalArgumentException when it has
            // no drawer at that gravity, so the exception is logged instead.
            binding.drawer.closeDrawer(GravityCompat.END, false)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    /**
     * Back is consumed by the first match: open chat popup, open drawer, visible Flutter view,
     * start screen, a fragment via BackFragmentHelper, then default handling.
     */
    override fun onBackPressed() {
        Timber.d("Main Back")
        Timber.d("Flutter Visible: ${mFlutterWrapper.isFlutterVisible()}")

        if (showChatPopup) {
            val layoutOverlay = binding.layoutOverlay
            hideChatPopup(layoutOverlay)
            return
        }

        if (binding.drawer.isDrawerOpen(GravityCompat.END)) { //Close drawer when back button is pressed
            binding.drawer.closeDrawer(GravityCompat.END)
        } else if(mFlutterWrapper.isFlutterVisible()) {
            Timber.d("Flutter Back Block")
           // While Flutter is visible, the back event is given to Flutter and native navigation is
           // not touched.
           mFlutterWrapper.sendBackEvent()
        } else if (navController!!.getCurrentDestination() != null && navController!!.getCurrentDestination()!!.id == R.id.startFragment) { //Handle the start screen
            // Uses the activity's support fragment manager back stack, not the navigation
            // controller's.
            if (fragmentManager.backStackEntryCount > 0) { //Rollback on back button
                fragmentManager.popBackStack()
            } else { //Exit app
                // The destination listener is removed before finishing on the start screen.
                navController!!.removeOnDestinationChangedListener(onNavigatedListener!!)
                finish()
            }
        } else if(!BackFragmentHelper.fireOnBackPressedEvent(this)) { //Back stack navigation
            super.onBackPressed()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The Flutter fragment is not a child of the nav host, so framework callbacks like this
        // one are forwarded to it by hand when it exists.
        mFlutterWrapper.getFlutterFragment()?.onPostResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mFlutterWrapper.getFlutterFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mFlutterWrapper.getFlutterFragment()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        mFlutterWrapper.getFlutterFragment()?.onUserLeaveHint()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        mFlutterWrapper.getFlutterFragment()?.onTrimMemory(level)
    }

    /**
     * Runs on the main thread for FragmentEvents posted while the activity is started.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentEvent) {
        when (event.action) {
            "PREMIUM_BADGE" -> {
                // Sends {"EVENT_RESUME":""} so Flutter refreshes its current page.
                val json = JSONObject()
                json.put("EVENT_RESUME", "")
                mFlutterWrapper.setFlutterData(json.toString())
            }
            "active" -> {}
            "SHOW_NOTIFICATION" -> {
                // A group chat notification is built only when Flutter is not already on
                // PAGE_GROUP_CHAT and no exercise service is running. event.data must be a
                // RemoteMessage, or the cast throws.
                if(event.message == "GROUP_CHAT" && currentRoute != "PAGE_GROUP_CHAT" && !App.mInstance.serviceExerciseRunning) {
                    // A service instance is made here only to reuse its notification builder with
                    // this context.
                    val service = NocdFirebaseMessagingService()
                    service.sendNotification(context , event.data as RemoteMessage)
                }
            }
            "TOOLBAR_DRAWER" -> {
                binding.drawer.openDrawer(GravityCompat.END)
            }
            "SHOW_NATIVE" -> {
                // SHOW_ONBOARDING loads PAGE_HOME into Flutter but leaves the Flutter view hidden.
                if (event.message == "SHOW_ONBOARDING") {
                    mFlutterWrapper.showFlutter("PAGE_HOME")
                    mFlutterWrapper.setFlutterVisible(false)
                } else if (event.message == "SHOW") {
                    showNative(true)
                } else if (event.message == "HIDE") {
                    showNative(false)
                }
            }
            "OVERLAY_CHAT_SHOW" -> {
                showChatPopup()
            }
            "OVERLAY_CHAT_HIDE" -> {
                val layoutOverlay = binding.layoutOverlay
                hideChatPopup(layoutOverlay)
            }
        }
        Timber.d(event.action)
    }

    /**
     * Sticky, so a FlutterEvent posted while stopped is delivered when onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FlutterEvent) {
        when (event.action) {
            "FLUTTER_SHOW" -> {
                // Removes the sticky copy so the navigation is not replayed on the next
                // registration.
                EventBus.getDefault().removeStickyEvent(event)
                // Sent from native lists (My posts, bookmarks): go to main so the page shows.
                hideOverlay(event.message in listOf("PAGE_USER_PROFILE", "PAGE_POST_THREAD", "PAGE_VIDEO", "PAGE_IFRAME"))
                when (event.message) {
                    "PAGE_NOTIFICATIONS" -> {}
                }
                // Null data becomes an empty object; any other data must be a JSON string.
                // Example: message PAGE_VIDEO with null data sends
                // {"EVENT_NAVIGATE":"PAGE_VIDEO"}.
                val json = JSONObject(if (event.data == null) "{}" else event.data as String)
                json.put("EVENT_NAVIGATE", event.message)
                mFlutterWrapper.setFlutterData(json.toString())
            }
            "FLUTTER_SET_DATA" -> mFlutterWrapper.setFlutterData(event.data.toString())
            "FLUTTER_SET_CONFIG" -> setFlutterConfig(true)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LogoutEvent) {
        // Clears every sticky event, so none are replayed to a later subscriber, then finishes.
        if (event.action == "SCREEN_LOGOUT") {
            EventBus.getDefault().removeAllStickyEvents()
            finish()
        }
    }

    //Handle drawer navigation
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Feedback and chat items show popups; after that the drawer closes and the item is also
        // tried as a navigation destination.
        when (menuItem.itemId) {
            R.id.nav_feedback -> showFeedbackPopup(this, "FEEDBACK_BUTTON")
            R.id.nav_chat -> showChatPopup()
        }
        binding.drawer.closeDrawer(GravityCompat.END)
        // Succeeds when the menu item id matches a destination in the nav graph; otherwise the
        // options-item fallback decides.
        return menuItem.onNavDestinationSelected(navController!!) || super.onOptionsItemSelected(menuItem)
    }

    //Navigation destination listener for top level nav items
    private fun initNavigationListener() {
        // Each destination change first hides the toolbar and the Flutter view, and the cases
        // below turn back on what their screen needs.
        onNavigatedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            Timber.d("${destination.label}")
            setToolbarVisibility(false) //Default set toolbars to gone
            mFlutterWrapper.setFlutterVisible(false) //Default set flutter fragment to gone
            when (destination.id) {
                // The SOS start and therapy screens both let Iterable display pending in-app
                // messages.
                R.id.SOSStartFragment -> {
                    App.mInstance.showIterableMessages()
                }
                R.id.therapyFragment -> {
                    App.mInstance.showIterableMessages()
                }
                R.id.premiumFragment -> {
                    // Entering premium replaces the drawer with the chat menu and header, and
                    // unlocks the drawer.
                    switchDrawerChat()
                }
                // groupFragment is the screen where Flutter is shown. It loads
                // PAGE_INITIALIZATION, then asks for a refresh or a resume.
                R.id.groupFragment -> {
                    mFlutterWrapper.showFlutter("PAGE_INITIALIZATION")
                    if(App.mInstance.sharedPref.getBoolean("REFRESH_FEED", false)) {
                        val json = JSONObject()
                        json.put("EVENT_REFRESH", "")
                        mFlutterWrapper.setFlutterData(json.toString())
                        // REFRESH_FEED is consumed once: it is cleared right after the refresh is
                        // sent.
                        val editor = App.mInstance.sharedPref.edit()
                        editor.putBoolean("REFRESH_FEED", false)
                        editor.apply()
                    } else {
                        val json = JSONObject()
                        json.put("EVENT_RESUME", "")
                        mFlutterWrapper.setFlutterData(json.toString())
                    }
                    mFlutterWrapper.setFlutterVisible(true)
                    // The drawer stays locked closed after this; only initDrawerListenerChat
                    // unlocks it again.
                    setDrawerEnabled(false)
                }
                R.id.settingsFragment -> {
                    // Settings is the only destination here that shows the default toolbar, with
                    // its title set.
                    binding.toolbarDefault.toolbarTitle.setText(getString(R.string.settings))
                    setToolbarVisibility(true)
                }
            }
        }
        navController!!.addOnDestinationChangedListener(onNavigatedListener!!)
    }

    private fun setToolbarVisibility(visible: Boolean) {
        if(visible) {
            binding.toolbarDefault.root.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden toolbar takes no layout space.
            binding.toolbarDefault.root.visibility = View.GONE
        }
    }

    private fun setDrawerEnabled(enabled: Boolean) {
        if(enabled) {
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            // LOCK_MODE_LOCKED_CLOSED stops the drawer from being opened by swiping.
            binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    private fun switchDrawerChat() {
        // The menu, item style and header are all replaced, so the drawer shows only chat items
        // until the activity is recreated.
        binding.navView.getMenu().clear()
        binding.navView.setItemBackground(getDrawable(R.color.bg_salmon))
        binding.navView.itemTextColor = ContextCompat.getColorStateList(context, R.color.textSecondary)
        binding.navView.inflateMenu(R.menu.menu_drawer_chat)
        binding.navView.setItemTextAppearance(R.style.NavDrawerChat)
        // Header 0 is removed before the chat header is inflated, so header 0 is then the chat
        // header that initDrawerChatItems binds.
        binding.navView.removeHeaderView(binding.navView.getHeaderView(0))
        binding.navView.inflateHeaderView(R.layout.nav_header_chat)
        initDrawerListenerChat()
    }

    private fun initDrawerListenerChat() { //Update drawer items whenever the drawer state changes
        // Any previous listener is removed first, so repeated premium visits do not stack
        // listeners.
        if (mDrawerListener != null) binding.drawer.removeDrawerListener(mDrawerListener!!)
        setDrawerEnabled(true)
        mDrawerListener = object: DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // Every drag, settle or idle change rebinds the header, so the counters show
                // current values whenever the drawer moves.
                initDrawerChatItems()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {}
        }
        binding.drawer.addDrawerListener(mDrawerListener!!)
    }

    private fun initDrawerChatItems() {
        // Binds header 0 as the chat header; this relies on switchDrawerChat having replaced the
        // header.
        val chatHeaderBinding: NavHeaderChatBinding = NavHeaderChatBinding.bind(binding.navView.getHeaderView(0))
        chatHeaderBinding.textDaysSubscribed.setText(App.mInstance.premiumDaysSubscribed.toString())
        chatHeaderBinding.textMessagesCount.setText(App.mInstance.premiumMessagesCount.toString())
    }

    //Show popup prompts when user has met conditions for app start
    private fun showAppStartPrompts() {
        // With the survey onboarding prompt pending, no prompts are shown and the start is not
        // counted.
        if (App.mInstance.showSurveyOnboardingPromptV2) return
        // The persisted count grows by one on each call. From 4 it becomes 5, a multiple of 5, so
        // the review popup shows if SHOW_REVIEW is true and no overlay is visible. At 6 the
        // passcode prompt is eligible instead.
        val startCount = sharedPref.getInt("APP_START_COUNT", 0) + 1
        val editor = sharedPref.edit()
        editor.putInt("APP_START_COUNT", startCount)
        editor.apply()
        if (sharedPref.getBoolean("SHOW_REVIEW", true) && startCount % 5 == 0 && !overlayVisible) { //Show app review modal on every fifth app start
            // The remote config value modern selects the newer review popup; any other value uses
            // the older one.
            if (RemoteConfigUtils().getRemoteConfigString(context, "rating_type") == "modern") {
                showAppReviewPopupNew(this)
                overlayVisible = true
            } else {
                showAppReviewPopup(this)
                overlayVisible = true
            }
        } else if (startCount >= 3 && sharedPref.getBoolean("PASSCODE_PROMPT", true)) { //Show passcode setup prompt once user has met min number of app starts
            // An existing passcode clears PASSCODE_PROMPT, but the prompt is still shown on this
            // call; later calls skip it.
            if (App.mInstance.passcode != "") {
                editor.putBoolean("PASSCODE_PROMPT", false)
                editor.apply()
            }
            showPasscodePrompt(this, navController!!)
            overlayVisible = true
        }
    }

    //Show passcode screen when locked
    private fun setPasscodeVisibility(visible: Boolean) {
        // Only true does anything. The flag is set before PasscodeActivity starts, so the pause
        // this causes keeps the session open.
        if (visible) {
            dontSendSessionCloseAsPasscodeIsAppearing = true
            startActivity(Intent(this, PasscodeActivity::class.java))
        }
    }

    /**
     * The data URI is handled first, then any deeplink_url extra, so an intent carrying both is
     * processed twice.
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent?.getData() != null) {
            handleDeepLinks(intent.getData().toString())
        }
        Timber.d("Intent Data: " + intent?.getExtras())
        if (intent?.getExtras() != null && intent.getExtras()?.getString("deeplink_url") != null) {
            handleDeepLinks(intent.getExtras()!!.getString("deeplink_url")!!)
        }
    }

    /**
     * Logic to manage deep link navigation
     * @param url to handle
     */
    private fun handleDeepLinks(url: String) {
        // Resolves Iterable and Firebase wrapper links by calling itself again with the resolved
        // URL. Plain links are parsed as /link/<target>/… paths and sent to native navigation or
        // to Flutter.
        Timber.d("Deeplink URL: $url")

        //Clears the Previous Intent Data
        intent?.replaceExtras(Bundle())
        // Resetting the activity's own intent keeps a recreated activity from seeing the same link
        // again.
        intent?.setAction("")
        intent?.setData(null)
        intent?.setFlags(0)

        //Handle based on Authorized User
        if (!App.mInstance.isAuthorized()) {
            // Unauthorized users only get a toast; the link is dropped, not queued.
            Toast.makeText(context, getString(R.string.please_login), Toast.LENGTH_SHORT).show()
        } else {
            // With the survey onboarding prompt pending, the link is dropped without feedback.
            if(App.mInstance.showSurveyOnboardingPromptV2) return
            if(isIterableDeeplink(url)) {
                if(App.mInstance.iterableAPIInitialized) {
                    // The tracked URL is first converted to https, or passed as an empty string if
                    // the conversion returns null. The resolved destination comes back through
                    // execute and is handled as a new link.
                    IterableApi.getAndTrackDeeplink(convertHttptoHttps(url) ?: "", object : IterableHelper.IterableActionHandler {
                        override fun execute(data: String?) {
                            if (data != null) {
                                handleDeepLinks(data)
                            }
                        }
                    })
                }
                // Returns even when Iterable is not initialized, in which case the link is
                // dropped.
                return
            }
            if(isFirebaseDeeplink(url)) {
                Timber.d("Firebase Deeplink")
                // The dynamic link is read from deeplinkIntent, not from url, and the
                // activity-scoped listeners stop when the activity is destroyed.
                Firebase.dynamicLinks
                    .getDynamicLink(deeplinkIntent!!)
                    .addOnSuccessListener(this) { pendingDynamicLinkData ->
                        Timber.d("Firebase Returned")
                        if (pendingDynamicLinkData != null) {
                            Timber.d("Firebase Pending Link Not Null")
                            val deepLink = pendingDynamicLinkData.link
                            Timber.d("Deeplink URL: $deepLink")
                            handleDeepLinks(deepLink.toString())
                        }
                    }
                    .addOnFailureListener(this) { e -> Timber.e("Firebase getDynamicLink:onFailure $e") }
                return
            }
            // Remains 0 unless a numeric profile segment is parsed below.
            var id: Int? = 0
            deeplinkIntent = Intent()
            val deeplink = Uri.parse(url)
            val path = deeplink.pathSegments
            Timber.d("$path")
            // At least two segments are needed, the first being link. For example
            // /link/module/profile/42 splits into link, module, profile and 42.
            if (path.size >= 2) {
                if (path[0] == "link") {
                    when (path[1]) {
                        "chat" -> showChatPopup()
                        "module" -> {
                            hideOverlay(true)
                            Timber.d("Module")
                            if (path.size >= 3) {
                                // Every query parameter is copied into the JSON as a string, so a
                                // query like ?tab=a adds "tab":"a".
                                val parameters = deeplink.queryParameterNames
                                val json = JSONObject()
                                for (key in parameters) {
                                    json.put(key, deeplink.getQueryParameter(key))
                                }
                                Timber.d("JSON Object: $json")
                                when (path[2]) {
                                    "profile" -> {
                                        // /link/module/profile/42 sends
                                        // {"EVENT_NAVIGATE":"PAGE_USER_PROFILE","user_id":42}. A
                                        // non-numeric fourth segment throws before user_id is set,
                                        // so it is left out.
                                        json.put("EVENT_NAVIGATE", "PAGE_USER_PROFILE")
                                        if (path.size >= 4) {
                                            try {
                                                if(path != null && path[3] != null) id = path[3].toInt()
                                                if (id != null) {
                                                    json.put("user_id", id)
                                                }
                                            } catch (e: NumberFormatException) {
                                                Timber.e(e)
                                            }
                                        }
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "data_profile" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_DATA_COLLECTION")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "erp_poll" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_ERP_POLL")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "insurance_eligibility" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_INSURANCE_ELIGIBILITY")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "webview" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_WEBVIEW")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "group_chat" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_GROUP_CHAT")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "iframe" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_IFRAME")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                    "video" -> {
                                        json.put("EVENT_NAVIGATE", "PAGE_VIDEO")
                                        mFlutterWrapper.setFlutterData(json.toString())
                                    }
                                }
                            }
                        }
                        "tools" -> {
                            // The remaining Flutter targets all call hideOverlay(true) first, so
                            // the app returns to main where Flutter is shown.
                            hideOverlay(true)
                            val json = JSONObject()
                            json.put("EVENT_NAVIGATE", "PAGE_TOOLS")
                            mFlutterWrapper.setFlutterData(json.toString())
                        }
                        "advocate_chat" -> {
                            // When advocate chat is disabled, this link does nothing. The optional
                            // third segment is passed as a string user_id.
                            if(App.mInstance.advocateChatEnabled) {
                                hideOverlay(true)
                                val json = JSONObject()
                                json.put("EVENT_NAVIGATE", "PAGE_DM_HOME")
                                if(path.size >= 3 && path[2].isNotEmpty()) json.put("user_id", path[2])
                                mFlutterWrapper.setFlutterData(json.toString())
                            }
                        }
                        "notifications" -> {
                            hideOverlay(true)
                            val json = JSONObject()
                            json.put("EVENT_NAVIGATE", "PAGE_NOTIFICATIONS")
                            mFlutterWrapper.setFlutterData(json.toString())
                        }
                        "post" -> {
                            hideOverlay(true)
                            // A missing segment becomes -1. Example: /link/post/12 gives post_id
                            // 12 and reply_id -1, and /link/post/12/7 gives 12 and 7. A
                            // non-numeric segment becomes 0.
                            val postId = if(path.size > 2) path[2]?.toIntOrNull() ?: 0 else -1
                            val replyId = if(path.size > 3) path[3]?.toIntOrNull() ?: 0 else -1
                            val json = JSONObject()
                            json.put("post_id", postId)
                            json.put("reply_id", replyId)
                            json.put("EVENT_NAVIGATE", "PAGE_POST_THREAD")
                            mFlutterWrapper.setFlutterData(json.toString())
                        }
                        "create_post" -> {
                            hideOverlay(true)
                            val json = JSONObject()
                            json.put("EVENT_NAVIGATE", "PAGE_POST_CREATE")
                            mFlutterWrapper.setFlutterData(json.toString())
                        }
                        "sos" -> {
                            hideOverlay(true)
                            val json = JSONObject()
                            json.put("EVENT_NAVIGATE", "PAGE_SOS")
                            mFlutterWrapper.setFlutterData(json.toString())
                        }
                        "therapy" -> {
                            hideOverlay(true)
                            val json = JSONObject()
                            json.put("EVENT_NAVIGATE", "PAGE_THERAPIST")
                            mFlutterWrapper.setFlutterData(json.toString())
                        }
                        "premium" -> {
                            // Paid therapy members go to the native premium screen. Others get the
                            // Flutter therapist page, which is why hideOverlay is told it is a
                            // Flutter page only for them.
                            hideOverlay(!App.mInstance.paidTherapyMember)
                            if(App.mInstance.paidTherapyMember) {
                                navController!!.navigate(R.id.action_global_premiumFragment)
                            } else {
                                Timber.d("Navigate Therapist")
                                val json = JSONObject()
                                json.put("EVENT_NAVIGATE", "PAGE_THERAPIST")
                                mFlutterWrapper.setFlutterData(json.toString())
                            }
                        }
                        "hierarchy_list" -> {
                            // Native target: overlays close without forcing a return to main,
                            // except when leaving premium.
                            hideOverlay()
                            navController!!.navigate(R.id.action_global_hierarchyListFragment)
                        }
                        "exercises" -> {
                            // With a non-empty third segment, the native therapy screen opens;
                            // that segment only decides the branch. Without it, Flutter shows the
                            // exercise home.
                            if (path.size > 2) { //Check if path is longer than segment length
                                val exerciseId = if(path != null && path[2] != null) path[2] else ""
                                if (exerciseId.isNotEmpty()) {
                                    hideOverlay()
                                    navController!!.navigate(R.id.action_global_therapyFragment)
                                }
                            } else {
                                hideOverlay(true)
                                val json = JSONObject()
                                json.put("EVENT_NAVIGATE", "PAGE_EXERCISE_HOME")
                                mFlutterWrapper.setFlutterData(json.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the config from the API endpoint's flavor, the access token and the error-reporting
     * identity. update=true, used on resume and for FLUTTER_SET_CONFIG, goes through
     * updateFlutterConfig; the default is used only in onCreate.
     */
    private fun setFlutterConfig(update: Boolean = false) {
        mFlutterConfig = FlutterConfig(resolveFlutterFlavor(App.mInstance.apiEndpoint), App.mInstance.accessToken)
        mFlutterConfig.setErrorReporting(App.mInstance.guid, App.mInstance.email,
                App.mInstance.handle, App.mInstance.deviceID, App.mInstance.sessionID,
                "4.1.4", 1629236669)
        if (update) mFlutterWrapper.updateFlutterConfig(Gson().toJson(mFlutterConfig))
        else mFlutterWrapper.setFlutterConfig(Gson().toJson(mFlutterConfig))
    }

    /**
     * Showing native makes the nav host visible, hides Flutter and sets fromFlutter. Hiding native
     * first asks Flutter to refresh, then swaps the views back and clears fromFlutter.
     */
    private fun showNative(show: Boolean) {
        if (show) {
            navHostFragment.getView()?.setVisibility(View.VISIBLE)
            mFlutterWrapper.setFlutterVisible(false)
            App.mInstance.fromFlutter = true
        } else {
            val json = JSONObject()
            json.put("EVENT_REFRESH", "")
            mFlutterWrapper.setFlutterData(json.toString())
            navHostFragment.getView()?.setVisibility(View.GONE)
            mFlutterWrapper.setFlutterVisible(true)
            App.mInstance.fromFlutter = false
        }
    }

    //Hide all overlays and go to main
    private fun hideOverlay(flutterPage: Boolean = false) {
        // The chat popup is always closed first; hideChatPopup does nothing if it is not showing.
        val layoutOverlay = binding.layoutOverlay
        hideChatPopup(layoutOverlay)
        // Leaving premium returns to main so overlay targets are not drawn over it; a Flutter page
        // goes to main from any native screen, as Flutter shows only there.
        val current = navController!!.getCurrentDestination()?.id
        // Reads as premium OR (flutterPage AND not groupFragment). So premium always returns to
        // main, settings returns to main only for a Flutter target, and groupFragment never moves.
        if (current == R.id.premiumFragment || flutterPage && current != R.id.groupFragment)
            navController!!.navigate(R.id.action_global_main)
        hideKeyboard(this)
    }

    private fun showChatPopup() {
        // The support badge is cleared whenever this runs, even if the chat then turns out to be
        // unavailable.
        if(App.mInstance.supportBadge) EventBus.getDefault().post(ActionEvent("TOOLBAR_BADGE_UPDATE"))
        App.mInstance.saveSupportBadge(false)
        if(App.mInstance.isAuthorized() && App.mInstance.supportChatEnabled) {
            // Guards against inflating a second floating chat while one is attached.
            if (!showChatPopup) {
                showChatPopup = true
                val inflater: LayoutInflater = LayoutInflater.from(context)
                // The overlay is passed as parent only for layout params; the view is attached
                // later by addView.
                val layout: View = inflater.inflate(R.layout.layout_chat_floating, binding.layoutOverlay, false)
                val layoutCard = layout.findViewById<CardView>(R.id.layout_chat_card)
                val layoutBackground = layout.findViewById<View>(R.id.layout_chat_background) as FrameLayout
                // The fragment is added only when no OVERLAY_CHAT fragment exists, for example one
                // kept across recreation.
                if (getSupportFragmentManager().findFragmentByTag("OVERLAY_CHAT") == null) {
                    val supportChatFragmentTransaction = getSupportFragmentManager().beginTransaction()
                    // commit() only schedules the transaction, so the container is already
                    // attached by addView below when the fragment is placed.
                    supportChatFragmentTransaction.replace(R.id.layout_chat_container, ChatSupportFragment(), "OVERLAY_CHAT")
                    supportChatFragmentTransaction.commit()
                }
                // The tag is how hideChatPopup finds this view to remove it.
                layout.setTag("OVERLAY_CHAT")
                binding.layoutOverlay.addView(layout)
                layoutBackground.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
                layoutCard.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
            }
        } else {
            Toast.makeText(context, getString(R.string.toast_support_chat_not_available), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing unless the chat is showing. The state flag is cleared at once, but the fragment
     * and view are removed only after the slide-out animation ends.
     */
    private fun hideChatPopup(viewStubLayout: ViewGroup) {
        if (showChatPopup) {
            EventBus.getDefault().post(ActionEvent("TOOLBAR_BADGE_UPDATE"))
            App.mInstance.saveSupportBadge(false)
            showChatPopup = false
            hideKeyboard(this)
            val layoutCard = viewStubLayout.findViewById<CardView>(R.id.layout_chat_card)
            val layoutBackground = viewStubLayout.findViewById<View>(R.id.layout_chat_background) as FrameLayout
            val animatorOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            animatorOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // The background is hidden after its fade, so it does not flash back when the
                    // animation ends.
                    layoutBackground.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            layoutBackground.startAnimation(animatorOut)
            val animatorOut2 = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
            animatorOut2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // The fragment is removed by tag and the view by tag, both after the card's
                    // slide-out finishes.
                    val overlayChatFragment = getSupportFragmentManager().findFragmentByTag("OVERLAY_CHAT")
                    if (overlayChatFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(overlayChatFragment).commit()
                    }
                    val view = viewStubLayout.findViewWithTag<View>("OVERLAY_CHAT")
                    if (view != null) viewStubLayout.removeView(view)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            layoutCard.startAnimation(animatorOut2)
        }
    }

    /**
     * Creates and registers passcode observer
     */
    fun initPasscodeOverlay() {
        // Uses the application context and shared preferences; only lock() acts, opening
        // PasscodeActivity, while show and hide are no-ops.
        passcodeHandler = PasscodeHandler(context.getApplicationContext(), sharedPref, object : PasscodeInterface {
            override fun lock() {
                setPasscodeVisibility(true)
            }

            override fun show() {}

            override fun hide() {}
        })
        // Observing the activity lifecycle lets the handler react to start and stop without calls
        // from this class.
        lifecycle.addObserver(passcodeHandler)
    }

    /**
     * LaunchHome GET
     */
    fun GetLaunchHomeRequest() {
        // Saves premium, chat, channel and survey flags from the response. SHOW_CHAT_MENU is
        // posted only when support chat availability changes.
        communityRepositoryImpl.getLaunchHome(App.mInstance.accessToken, Callback { result ->
            if(result is RemoteResponse.Success) {
                Timber.d("${result.success}")
                App.mInstance.savePremiumStatus(result.success.premium_status)
                if (App.mInstance.premiumEligible != result.success.premiumEligible) App.mInstance.savePremiumEligible(
                    result.success.premiumEligible
                )
                if (App.mInstance.supportChatEnabled != result.success.supportChatEnabled) {
                    App.mInstance.saveSupportChatEnabled(result.success.supportChatEnabled)
                    EventBus.getDefault().post(FragmentEvent("SHOW_CHAT_MENU"))
                }
                App.mInstance.saveChannelName(result.success.channelName)
                if (result.success.show_survey_onboarding_v2_prompt != App.mInstance.showSurveyOnboardingPromptV2) App.mInstance.saveShowSurveyOnboardingPromptV2(result.success.show_survey_onboarding_v2_prompt)
                // Redirects and prompts run only while the current screen is groupFragment and no
                // deep link is pending; on any other screen this step is skipped.
                if (navController!!.getCurrentDestination() == null
                        || navController!!.getCurrentDestination()!!.id != R.id.groupFragment) {
                } else if (!handleDeepLink) {
                    // Order of precedence: password reset first, then survey onboarding, then
                    // app-start prompts, each skipped when its screen is already showing.
                    if (result.success.needs_password_reset && (navController!!.getCurrentDestination() == null
                                    || navController!!.getCurrentDestination()!!.id != R.id.passwordResetFragment)) navController!!.navigate(
                        R.id.action_global_passwordResetFragment
                    )
                    else if (result.success.show_survey_onboarding_v2_prompt && (navController!!.getCurrentDestination() == null
                                || navController!!.getCurrentDestination()!!.id != R.id.onboardingFragment)) {
                        navController!!.navigate(R.id.action_global_onboardingFragment)
                    } else {
                        // Prompts run at most once per activity instance, only when the server
                        // asks for neither an ERP poll nor a data profile, and not while the
                        // passcode screen is opening.
                        if (!result.success.prompt_for_erp_poll && !result.success.prompt_for_data_profile && showAppStartPrompt && !dontSendSessionCloseAsPasscodeIsAppearing) {
                            showAppStartPrompt = false
                            showAppStartPrompts()
                        }
                    }
                }
                // These values are saved only when they differ from what App already holds.
                if(App.mInstance.scheduledInformationalSession != result.success.scheduled_informational_session) App.mInstance.saveScheduledInformationalSession(result.success.scheduled_informational_session)
                if(App.mInstance.paidTherapyMember != result.success.paid_therapy_member) App.mInstance.savePaidTherapyMember(result.success.paid_therapy_member)
                if(App.mInstance.advocateChatEnabled != result.success.advocate_chat_enabled) App.mInstance.saveAdvocateChatEnabled(result.success.advocate_chat_enabled)
                if(App.mInstance.avatarUrl != result.success.avatar_url) App.mInstance.saveAvatar(result.success.avatar_url)
            } else if(result is RemoteResponse.Error) {
                Timber.e("${result.error.message}")
            }
        })
    }

    /**
     * getBadge GET
     */
    private fun GetBadgeRequest() {
        // The badge response is only logged here; nothing is stored or shown.
        communityRepositoryImpl.getBadge(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                Timber.d("${result.success}")
            } else if (result is RemoteResponse.Error) {
                Timber.e("${result.error.message}")
            }
        })
    }
}
