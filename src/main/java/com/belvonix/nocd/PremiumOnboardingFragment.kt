/*
 * Runs a multi-screen onboarding flow inside one fragment by swapping layouts in a single
 * container instead of navigating between fragments. A back stack of screen keys (screenList) and
 * the key on display (currentScreen) decide what initLayout inflates; the key is also written to
 * SharedPreferences and the saved-instance bundle, so the flow resumes where it left off. Each
 * Inflate method wires its buttons to onMessageEvent, which maps a finished screen to the next
 * one, and loads or saves answers through PremiumRepositoryImpl callbacks. Those callbacks check
 * that the fragment is attached and that currentScreen still matches before touching views. Error
 * overlays in the outer binding sit above every screen and can reload the current one through
 * Refresh.
 */
package com.belvonix.nocd

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.belvonix.nocd.adapter.TherapyCheckboxAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxBinding
import com.belvonix.nocd.databinding.LayoutPremiumDisclaimerBinding
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding1Binding
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding2Binding
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding3Binding
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding4Binding
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding5Binding
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding6Binding
import com.belvonix.nocd.databinding.LayoutPremiumOnboardingMainBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumClinicians
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.CustomWebView
import com.belvonix.nocd.ui.setToolbarProgress
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.birthdayToAge
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.mmDDYYToCalendar
import com.belvonix.nocd.utils.onChange
import net.skoumal.fragmentback.BackFragment
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Implements BackFragment so the host can route back presses here: onBackPressed returns true to
 * consume a press and false to let it reach the host.
 */
class PremiumOnboardingFragment : Fragment(),
    BackFragment {
    // If for whatever reason the user tries to go to a screen without completing the previous steps,
    // reroute the user to the last completed step

    lateinit var mContext: Context

    /**
     * Set in onCreateView; the binding getter below throws if it is read before then, so the error
     * overlays can only be shown once the view exists.
     */
    private var _binding: FragmentViewstubBinding? = null
    private val binding get() = _binding!!
    /**
     * The container whose only child is the screen on display; initLayout empties it before each
     * inflate. It is assigned in onViewCreated, so no screen can be inflated before that point.
     */
    lateinit var viewStubLayout: LinearLayout
    var data = ExerciseData()
    /**
     * Replaced with the list returned by getPremiumClinicians in InflateClinician_1.
     */
    var clinicians = PremiumClinicians()

    /**
     * True while the general error overlay is shown. showError and hideError do nothing when it
     * already has the wanted value, and onBackPressed consumes every back press while it is true.
     */
    var error = false
    /**
     * Same guard for the connection overlay; unlike error, it does not block back presses.
     */
    var errorConnection = false

    /**
     * Built in onCreate from the application's network manager and monitoring objects, and shared
     * by all screens.
     */
    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl
    lateinit var sharedPref: SharedPreferences

    /**
     * Bundle key for currentScreen; SCREEN_LIST is the matching key for the back stack.
     */
    val CURRENT_SCREEN = "CURRENT_SCREEN"
    /**
     * The key last passed to initLayout. Async callbacks compare it with their own screen key, so
     * a reply that arrives after the user has moved on is dropped.
     */
    var currentScreen  = PREMIUM_MAIN
    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * Back stack of screen keys; its last element is the screen on display. calculateScreen trims
     * it to the prefix that ends at currentScreen, so a resume at PREMIUM_START_5 gives [START_3,
     * START_4, START_5] and back steps to 4, then 3. Any key not in this list resets it to
     * [PREMIUM_MAIN].
     */
    var screenList = arrayListOf(PREMIUM_START_3, PREMIUM_START_4, PREMIUM_START_5, PREMIUM_START_6, PREMIUM_DISCLAIMER)

    /**
     * Used for leaving the flow (close) and for moving on to the premium screen after the policy
     * is accepted.
     */
    internal var navigator = Navigator()

    companion object {
        // SharedPreferences key that holds the last screen shown, so a new fragment instance can
        // resume there.
        const val PREMIUM_ONBOARDING_SCREEN = "PREMIUM_ONBOARDING_SCREEN"
        const val PREMIUM_MAIN = "PREMIUM_MAIN"
        const val PREMIUM_START_1 = "PREMIUM_START_1"
        const val PREMIUM_START_2 = "PREMIUM_START_2"
        const val PREMIUM_START_3 = "PREMIUM_START_3"
        const val PREMIUM_START_4 = "PREMIUM_START_4"
        const val PREMIUM_START_5 = "PREMIUM_START_5"
        const val PREMIUM_START_6 = "PREMIUM_START_6"
        const val PREMIUM_DISCLAIMER = "PREMIUM_DISCLAIMER"
        const val PREMIUM_CLINICIAN_1 = "PREMIUM_CLINICIAN_1"
        const val PREMIUM_CLINICIAN_2 = "PREMIUM_CLINICIAN_2"

        // Forwards the fragment's activity, the birthday text and the next button to
        // showBirthdayPicker. The IntRef boxes are shared by reference, so any date the callee
        // writes into month, day and year is visible to the caller.
        fun onBirthdayClick(fragment: PremiumOnboardingFragment, month: Ref.IntRef, day: Ref.IntRef, year: Ref.IntRef, binding: LayoutPremiumOnboarding6Binding,
                     repository: PremiumRepositoryImpl, context: Context, view: View) {
            showBirthdayPicker(fragment.requireActivity(), context, repository, month, day, year, binding.textBirthday, binding.btnNext6)
        }

        /** Sends the selected reasons (selectedRef holds the TherapyCheckBox list); next stays disabled unless the reply is an error. */
        fun onReasonsNextClick(binding: LayoutPremiumOnboarding2Binding, selectedRef: Ref.ObjectRef<*>, repository: PremiumRepositoryImpl,
                     fragment: PremiumOnboardingFragment, destination: String, context: Context, view: View) {
            // Disabled before the request so another tap cannot send a second request while this
            // one is pending.
            binding.btnNext2.isEnabled = false
            // The unchecked cast throws if element is not a List; filterIsInstance drops any
            // element that is not a TherapyCheckBox. Example: [a selected, "" selected, b
            // unselected] sends ["a"], because an empty id is skipped even when selected.
            val reasons = (selectedRef.element as List<*>).filterIsInstance<TherapyCheckBox>().filter { it.selected && it.id != "" }.map { it.id }
            repository.setPremiumReasons(App.mInstance.accessToken, reasons,
                Callback(PremiumOnboardingInflateStart2Callback(fragment, destination, context, binding)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the application context rather than the activity, so the stored context does not
        // tie the fragment to one activity; !! relies on the fragment already being attached,
        // which holds in onCreate.
        mContext = activity?.applicationContext!!

        sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)
        premiumRepositoryImpl = PremiumRepositoryImpl(
                App.mInstance.mNetworkManager, App.mInstance.mMonitoring
        )

        // Saved state wins over the stored preference, because it also carries the back stack; the
        // preference alone restores only the key.
        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN, PREMIUM_MAIN) // Current Screen, default is Main
            // !! assumes onSaveInstanceState wrote the list whenever a bundle exists.
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
        } else {
            // On a fresh start the last persisted screen is used, or PREMIUM_START_3 when nothing
            // was stored yet.
            currentScreen = sharedPref.getString(PREMIUM_ONBOARDING_SCREEN, PREMIUM_START_3)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        // Either branch trims screenList to currentScreen and inflates its last entry, which is
        // the same pair of steps Refresh performs.
        if (savedInstanceState != null) {
            calculateScreen(currentScreen) // Then, clean the screen list based on the currentScreen
            initLayout(screenList[screenList.size - 1]) // Finally, update the layout based on the last screen from the list
        } else {
            Refresh()
        }
    }

    /**
     * Saving both values lets a recreated fragment rebuild the same back stack rather than only
     * the last screen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CURRENT_SCREEN, currentScreen)
        outState.putStringArrayList(SCREEN_LIST, screenList)
    }

    /**
     * Priority handed to the back-press library when several fragments can handle back.
     */
    override fun getBackPriority(): Int = 0

    /**
     * Example: with [START_3, START_4], back shows START_3 and returns true. With [START_3], it
     * returns false, and the press goes on to the host.
     */
    override fun onBackPressed(): Boolean {
        return when {
            // Block back navigation while an error is shown
            error -> {
                true
            }
            // There is no more screen, so exit
            screenList.size == 1 -> {
                false
            }
            else -> {
                // previousPage returns true here because size is above one.
                previousPage()
            }
        }
    }

    // Handle the navigation and toolbar events of the onboarding screens
    fun onMessageEvent(event: String, error: String = "") {
        // Screen keys arrive as "this screen is finished" and map to the next screen; the toolbar
        // and error strings drive close, back and the overlays. An unknown event changes nothing
        // and is only logged.
        when (event) {
            PREMIUM_MAIN -> {
                // Reports the tap and moves on at once without waiting; a failure is only logged.
                premiumRepositoryImpl.setPremiumClickGetStarted(
                    App.mInstance.accessToken,
                    Callback { result ->
                        if (result is RemoteResponse.Error) {
                            Timber.e(result.error.message)
                        }
                    }
                )
                nextPage(PREMIUM_START_1)
            }
            PREMIUM_START_1 -> {
                // Example: [MAIN, START_1] becomes [MAIN], then [MAIN, START_3], so back from
                // START_3 returns to MAIN and skips the timed splash.
                screenList.remove(PREMIUM_START_1)   // Remove PremiumStart1 from the list to avoid user from going back to it
                nextPage(PREMIUM_START_3)
            }
            PREMIUM_START_3 -> nextPage(PREMIUM_START_4)
            PREMIUM_START_4 -> nextPage(PREMIUM_START_5)
            PREMIUM_START_5 -> {
                // The name screen's text fields may still hold focus, so the keyboard is closed
                // before its layout is replaced.
                hideKeyboard(activity!!)
                nextPage(PREMIUM_START_6)
            }
            // START_6 leads straight to the disclaimer; START_2 is never reached from this
            // mapping.
            PREMIUM_START_6 -> nextPage(PREMIUM_DISCLAIMER)
            PREMIUM_DISCLAIMER -> {
                // Leaves the flow only after the server confirms acceptance; an error reloads the
                // disclaimer through Refresh.
                premiumRepositoryImpl.setPremiumPolicyAccepted(App.mInstance.accessToken, Callback { result ->
                    if (result is RemoteResponse.Success) {
                        // Posts FragmentEvent("active") to the default EventBus before leaving.
                        EventBus.getDefault().post(FragmentEvent("active"))
                        // view!! needs the fragment view to still exist when the reply arrives,
                        // because this callback has no attached check.
                        navigator.navigate(view!!, R.id.action_premiumOnboardingFragment_to_premiumFragment)
                    } else if (result is RemoteResponse.Error) {
                        Refresh()
                    }
                })
            }
            // TOOLBAR
            "TOOLBAR_CLOSE" -> close()
            "TOOLBAR_BACK" -> {
                // Closes the keyboard before a back step, because back can leave the name screen.
                hideKeyboard(requireActivity())
                previousPage()
            }
            "STATE_ERROR" -> showError(error)
            "STATE_ERROR_CONNECTION" -> showErrorConnection()
        }
        // Logs every event, including ones no branch matched.
        Timber.d(event)
    }

    /**
     * Trims the back stack to currentScreen and re-inflates its top entry. This fetches that
     * screen's data again, which is why the error overlays and the disclaimer failure call it.
     */
    fun Refresh() {
        calculateScreen(currentScreen)
        initLayout(screenList[screenList.size-1])
    }

    /**
     * Pushes without a duplicate check, so sending the same event twice stacks the same key twice.
     */
    fun nextPage(screen: String) {
        screenList.add(screen)
        initLayout(screen)
    }

    /**
     * Pops the current screen and shows the one below it. When only one entry is left it closes
     * the flow and returns false instead.
     */
    fun previousPage(): Boolean {
        if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)
            initLayout(screenList[screenList.size - 1])
            return true
        } else {
            close()
        }
        return false
    }

    /**
     * Order matters: currentScreen is set before the inflate so the new screen's callbacks pass
     * their currentScreen check. The timed splash (START_1) is not persisted, so a resume never
     * lands on it; apply writes the preference in the background.
     */
    fun initLayout(screen: String) {
        viewStubLayout.removeAllViews()
        currentScreen = screen
        if (screen != PREMIUM_START_1) {
            // Save into SharedPreferences
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putString(PREMIUM_ONBOARDING_SCREEN, currentScreen)
            editor.apply()
        }
        // Inflate the layout of the requested screen, falling back to the main screen
        when (screen) {
            // Each branch passes view!!, so initLayout needs the fragment view to exist.
            PREMIUM_MAIN -> InflateMain(mContext, viewStubLayout, view!!, PREMIUM_MAIN)
            PREMIUM_START_1 -> InflateStart_1(mContext, viewStubLayout, view!!, PREMIUM_START_1)
            PREMIUM_START_2 -> InflateStart_2(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_START_2)
            PREMIUM_START_3 -> InflateStart_3(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_START_3)
            PREMIUM_START_4 -> InflateStart_4(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_START_4)
            PREMIUM_START_5 -> InflateStart_5(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_START_5)
            PREMIUM_START_6 -> InflateStart_6(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_START_6)
            PREMIUM_DISCLAIMER -> InflateDisclaimer(mContext, viewStubLayout, view!!, PREMIUM_DISCLAIMER)
            else -> {
                // Unknown keys inflate the main screen, but currentScreen keeps the key that was
                // passed in.
                InflateMain(mContext, viewStubLayout, view!!, PREMIUM_MAIN)
            }
        }
    }

    // Exit the fragment
    fun close() {
        // Hands the fragment view to Navigator.back to leave the onboarding.
        navigator.back(view)
    }

    /**
     * The parameter shadows the field; this.currentScreen is the stored value. Example: list
     * [3,4,5,6,DISCLAIMER] with "PREMIUM_START_4" gives [3,4]; "PREMIUM_MAIN" is not in the list,
     * so the list becomes [MAIN].
     */
    fun calculateScreen(currentScreen: String) {
        val index = screenList.indexOf(currentScreen)
        // Keep the screens up to and including the current one, drop the ones after it
        if (index != -1) {
            if (index + 1 <= screenList.size)
                // subList is only a view backed by the old list, so it is copied into a new
                // ArrayList that can be changed on its own.
                screenList = ArrayList(screenList.subList(0, index + 1))
            this.currentScreen = currentScreen
        } else {
            // Resets to the main screen when the key is missing from the stack.
            screenList.clear()
            screenList.add(PREMIUM_MAIN)
            this.currentScreen = PREMIUM_MAIN
        }
    }

    /**
     * Builds the landing screen: staged entry animations, a header that slides as the cards
     * scroll, remote-config texts, and a start request whose reply decides the continue button's
     * state.
     */
    fun InflateMain(context: Context, viewStubLayout: LinearLayout, view: View, destination: String) {
        val root = LayoutPremiumOnboardingMainBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        // On the landing screen the toolbar's back button leaves the flow rather than stepping
        // back.
        root.toolbarLayout.btnBack.setOnClickListener {
            onMessageEvent("TOOLBAR_CLOSE")
        }
        root.btnContinue.setOnClickListener {
            onMessageEvent(destination)
        }

        // Original header positions
        val headerTextOriginalX = root.textCaption.x
        val headerImageOriginalX = root.imageWomanCouch.x

        // Get device dimensions
        val metrics = DisplayMetrics()
        // If activity is null, metrics keep their zero defaults, width is 0 and the
        // header text does not slide on scroll.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // Passed to scrollHeader as the text slide distance, so at full scroll the header text has
        // moved left by one screen width.
        val width = metrics.widthPixels
        // Scroll distance over which the header effect runs; any scroll past 140dp counts as fully
        // scrolled.
        val scrollOffset = 140.dpToPx()
        // The image moves right by up to 180dp over that same scroll range.
        val scrollImageOffset = 180.dpToPx()

        // Animate header texts and image
        animateHeaderIn(root)
        // Then animate header cards
        animateCardsIn(root)

        // Animate "Continue" button near the end of animation
        val initialButtonTranslation = 56.dpToPx().toFloat()
        // Starts 56dp below its place and slides back up by the same amount after 1.5s, once the
        // cards (from 1s) are nearly in.
        root.btnContinue.translationY = initialButtonTranslation
        root.btnContinue
            .animate().setDuration(200)
            .setStartDelay(1500)
            .translationYBy(-initialButtonTranslation)
            .start()

        // Each scroll change starts short animations toward the position for the new scrollY.
        root.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            scrollHeader(root, scrollY, scrollOffset, width, scrollImageOffset, headerTextOriginalX, headerImageOriginalX)
        }

        // Set Text & Visibility
        root.textTitle.text = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_title")
        root.premiumLandingCard1Title.text = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_landing_card_1_title")
        root.premiumLandingCard1Description.text = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_landing_card_1_description")
        root.premiumLandingCard2Title.text = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_landing_card_2_title")
        root.premiumLandingCard3Pricing.text = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_landing_card_3_pricing")
        root.premiumLandingCard3PricingDescription.text = RemoteConfigUtils().getRemoteConfigString(mContext, "premium_landing_card_3_pricing_description")

        // Card 3 is shown only when the remote boolean flag is true.
        root.layoutCard3.visibility = if (!App.mInstance.mFirebaseRemoteConfig.getBoolean("premium_landing_card_3_visibility")) View.GONE else View.VISIBLE

        viewStubLayout.addView(root.root)

        val accessToken = App.mInstance.accessToken
        // UTM values come from the fragment arguments; each one is an empty string when absent.
        val utmSource = arguments?.getString("utm_source") ?: ""
        val utmMedium = arguments?.getString("utm_medium") ?: ""
        val utmCampaign = arguments?.getString("utm_campaign") ?: ""
        // Sent on every inflate of the main screen. A success enables the continue button; an
        // error relabels it as service unavailable.
        premiumRepositoryImpl.setPremiumStart(
            accessToken,
            utmSource,
            utmMedium,
            utmCampaign,
            App.mInstance.abTestShowPremiumPaywall,
            Callback { result ->
                if (result is RemoteResponse.Success) {
                    // root belongs to a view that was removed if the user already left MAIN, so
                    // the guard keeps late replies off a replaced screen.
                    if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_MAIN) {
                        root.btnContinue.isEnabled = true
                    }
                } else if (result is RemoteResponse.Error) {
                    Timber.e(result.error.message)
                    if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_MAIN) {
                        root.btnContinue.text = getString(R.string.btn_service_unavailable)
                    }
                }
            }
        )
    }

    /**
     * Timed splash that advances on a tap or after five seconds, whichever comes first.
     */
    fun InflateStart_1(context: Context, viewStubLayout: LinearLayout, view: View, destination: String) {
        val root = LayoutPremiumOnboarding1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        root.layoutFrame.setOnClickListener {
            onMessageEvent(destination)
        }
        // After 5 seconds, go to the next page
        Handler().postDelayed({
                // If a tap already advanced, currentScreen is START_3 and the delayed call does
                // nothing, so the splash is never left twice.
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_1) {
                    onMessageEvent(destination)
                }
            },
            5000
        )
        viewStubLayout.addView(root.root)
    }

    /**
     * Lets the user pick several reasons from a server-supplied list, saves them, then advances.
     * With no connection the connection overlay is shown instead of loading.
     */
    fun InflateStart_2(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: PremiumRepositoryImpl, destination: String) {
        val root = LayoutPremiumOnboarding2Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        // This screen's toolbar shows 20% and "1/5", while screens 3 to 6 count out of four.
        setToolbarProgress(root.toolbarTherapy.progressBar, root.toolbarTherapy.textCounter, 20f, "1/5")
        setToolbar(root.toolbarTherapy.btnBack, root.toolbarTherapy.btnClose)

        // Starts empty and is filled by getPremiumReasons below; the adapter is refreshed by
        // notifyDataSetChanged after the items are added.
        val therapyCheckBoxList = arrayListOf<TherapyCheckBox>()
        val adapter = TherapyCheckboxAdapter(
            context, R.layout.item_therapy_card_checkbox,
            therapyCheckBoxList
        )

        root.layoutListview.listview.adapter = adapter
        root.layoutListview.listview.isClickable = true
        root.layoutListview.listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE

        // Toggling keeps three states in step: the model's selected flag, the ListView's checked
        // state and the row checkbox. Next is enabled only while at least one item is checked.
        root.layoutListview.listview.setOnItemClickListener { adapterView, view, i, l ->
            // Toggle the selection of the tapped item
            val isSelected = !therapyCheckBoxList[i].selected
            therapyCheckBoxList[i].selected = isSelected
            root.layoutListview.listview.setItemChecked(i, isSelected)
            ItemTherapyCardCheckboxBinding.bind(view).checkbox.isChecked = isSelected
            root.btnNext2.isEnabled = root.layoutListview.listview.checkedItemCount > 0
        }

        root.btnNext2.setOnClickListener {
            root.btnNext2.isEnabled = false
            // Same filter as onReasonsNextClick: only selected reasons with a non-empty id are
            // sent.
            val reasons = therapyCheckBoxList.filter { it.selected && it.id != "" }.map { it.id }
            repositoryImpl.setPremiumReasons(
                App.mInstance.accessToken,
                reasons,
                Callback { result ->
                    if (result is RemoteResponse.Success) {
                        if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_2) {
                            onMessageEvent(destination)
                        }
                    } else if (result is RemoteResponse.Error) {
                        if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_2) {
                            // Re-enabled on failure so the user can retry after the toast.
                            root.btnNext2.isEnabled = true
                            Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            )
        }
        viewStubLayout.addView(root.root)
        if (therapyCheckBoxList.size > 0) {
            root.btnNext2.isEnabled = true
            root.btnNext2.translationY = 100.toFloat()
            root.btnNext2
                .animate().setDuration(400)
                .alpha(1.0f)
                .translationYBy(-80f)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        // The reasons are fetched only when online; otherwise the connection overlay offers a
        // retry that calls Refresh.
        if (App.mInstance.isConnected()) {
            repositoryImpl.getPremiumReasons(App.mInstance.accessToken, Callback { result ->
                if (result is RemoteResponse.Success) {
                    if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_2) {
                        val reasons = result.success.reasons
                        for (reason in reasons) {
                            val therapyCheckBox = TherapyCheckBox(reason.reasonID,
                                text = reason.reason, selected = reason.selected)
                            // Skips any reason already present, as judged by TherapyCheckBox
                            // equality, so a second reply does not duplicate rows.
                            if (!therapyCheckBoxList.contains(therapyCheckBox)) {
                                therapyCheckBoxList.add(therapyCheckBox)
                            }
                        }
                        adapter.notifyDataSetChanged()
                        // Restores the selections the server sent into the ListView's checked
                        // state, and enables next when at least one is selected.
                        for ((i, item) in therapyCheckBoxList.withIndex()) {
                            if (item.selected) {
                                root.layoutListview.listview.setItemChecked(i, true)
                                root.btnNext2.isEnabled = true
                            }
                        }
                        var imagePanDelay: Long = 200
                        // Delays grow with the list so the button and image appear after the rows.
                        // Example: 4 reasons give 4*300/2 = 600ms, so the button starts at 200+600
                        // = 800ms and the image at 400+600 = 1000ms.
                        val reasonsLayoutDelay: Long = therapyCheckBoxList.size * 300L / 2
                        // Runs only while the button is still fully transparent, so an earlier
                        // fade-in is not played again.
                        if (root.btnNext2.alpha == 0.0f) {
                            // Starts 100px lower and moves up by 80px, ending 20px below its
                            // layout position.
                            root.btnNext2.translationY = 100.toFloat()
                            root.btnNext2
                                .animate().setDuration(400)
                                .setStartDelay(imagePanDelay + reasonsLayoutDelay)
                                .alpha(1.0f)
                                .translationYBy(-80f)
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                            // Animate the couch image sliding in from the right
                            imagePanDelay = 400
                            root.imageWomanCouch2.alpha = 1f
                            root.imageWomanCouch2.translationX = 450.toFloat()
                            root.imageWomanCouch2.animate().setDuration(600)
                                .setStartDelay(imagePanDelay + reasonsLayoutDelay)
                                .translationXBy(-450.toFloat())
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                        }
                    }
                } else if (result is RemoteResponse.Error) {
                    if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_2) {
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                        // !! throws if the error has no message.
                        onMessageEvent("STATE_ERROR", result.error.message!!)
                    }
                }
            })
        } else {
            onMessageEvent("STATE_ERROR_CONNECTION")
        }
    }

    /**
     * State picker: fills a spinner from a string array, saves each new choice, and preselects the
     * state the server returns.
     */
    fun InflateStart_3(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: PremiumRepositoryImpl, destination: String) {
        val root = LayoutPremiumOnboarding3Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        setToolbarProgress(root.toolbarTherapy.progressBar, root.toolbarTherapy.textCounter, 25f, "1/4")
        setToolbar(root.toolbarTherapy.btnBack, root.toolbarTherapy.btnClose)

        // Position 0 is never saved and keeps next disabled, so only positions from 1 up count as
        // a choice.
        val states = resources.getStringArray(R.array.premium_state)
        val adapter = ArrayAdapter(mContext, R.layout.item_spinner_primary, states)
        adapter.setDropDownViewResource(R.layout.item_spinner_primary)
        root.spinner3.adapter = adapter
        root.btnNext3.setOnClickListener {
            onMessageEvent(destination)
        }
        // Last position that was sent. Re-selecting the same position, including a setSelection to
        // that position, sends no request.
        var selectedIndex = 0
        root.spinner3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                root.btnNext3.isEnabled = position > 0
                // Only save the state when the selection has changed
                if (position > 0 && position != selectedIndex) {
                    selectedIndex = position
                    // Example: the server returns the state at index 5, setSelection(5) fires this
                    // listener and, since 5 differs from 0, sends it once. Picking 5 again sends
                    // nothing.
                    repositoryImpl.setPremiumState(App.mInstance.accessToken, states[position], Callback { result ->
                        if (result is RemoteResponse.Error && isFragmentAttached(isAdded, activity)) {
                            Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        viewStubLayout.addView(root.root)
        repositoryImpl.getPremiumState(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_3) {
                    // A state missing from the array selects position 0, which leaves next
                    // disabled.
                    val index = states.indexOf(result.success.state)
                    if (index != -1) {
                        root.spinner3.setSelection(index)
                    } else {
                        root.spinner3.setSelection(0)
                    }
                }
            } else if (result is RemoteResponse.Error) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_3)
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Insurance picker: starts with only the hint entry, then replaces its items with the hint
     * plus the server's list and preselects the saved value.
     */
    fun InflateStart_4(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: PremiumRepositoryImpl, destination: String) {
        val root = LayoutPremiumOnboarding4Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        setToolbarProgress(root.toolbarTherapy.progressBar, root.toolbarTherapy.textCounter, 50f, "2/4")
        setToolbar(root.toolbarTherapy.btnBack, root.toolbarTherapy.btnClose)

        // ArrayAdapter keeps this list as its data, so clear and addAll below change it in place.
        val insurances = arrayListOf(mContext.getString(R.string.select_insurance))
        val adapter = ArrayAdapter(mContext, R.layout.item_spinner_primary, insurances)
        adapter.setDropDownViewResource(R.layout.item_spinner_primary)
        root.spinner4.adapter = adapter
        root.btnNext4.setOnClickListener {
            onMessageEvent(destination)
        }
        root.spinner4.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // The first entry is the "select insurance" hint
                root.btnNext4.isEnabled = position > 0
                if (position > 0) {
                    // Sends on every selection above 0 with no check for repeats, so the
                    // setSelection after loading also sends the preselected value again.
                    repositoryImpl.setPremiumInsurance(App.mInstance.accessToken, adapter.getItem(position).orEmpty(), Callback { result ->
                        if (result is RemoteResponse.Error && isFragmentAttached(isAdded, activity)) {
                            Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        viewStubLayout.addView(root.root)
        repositoryImpl.getPremiumInsurance(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_4) {
                    // The hint stays at index 0, so the server's items start at position 1 and
                    // line up with the listener's position > 0 rule.
                    val available = arrayListOf<String>()
                    available.add(mContext.getString(R.string.select_insurance))
                    available.addAll(result.success.available)
                    adapter.clear()
                    adapter.addAll(available)
                    adapter.notifyDataSetChanged()
                    // Looks up the saved value in the rebuilt list; when it is not found, the hint
                    // is selected and next stays disabled.
                    val index = available.indexOf(result.success.selected)
                    if (index != -1) {
                        root.spinner4.setSelection(index)
                    } else {
                        root.spinner4.setSelection(0)
                    }
                }
            } else if (result is RemoteResponse.Error) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_4)
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Name form: next is enabled while both fields are non-empty, a submit saves both names and
     * advances, and saved names are prefilled.
     */
    fun InflateStart_5(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: PremiumRepositoryImpl, destination: String) {
        val root = LayoutPremiumOnboarding5Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        setToolbarProgress(root.toolbarTherapy.progressBar, root.toolbarTherapy.textCounter, 75f, "3/4")
        setToolbar(root.toolbarTherapy.btnBack, root.toolbarTherapy.btnClose)

        // Re-validates on every change to either field, so the button follows the current text.
        root.editFirstname.onChange {
            verifyStart5Submission(root.editFirstname, root.editLastname, root.btnNext5)
        }
        root.editLastname.onChange {
            verifyStart5Submission(root.editFirstname, root.editLastname, root.btnNext5)
        }

        root.btnNext5.setOnClickListener {
            // Connectivity is checked before anything else; offline taps show a toast and send
            // nothing.
            if (App.mInstance.isConnected()) {
                if (verifyStart5Submission(root.editFirstname, root.editLastname, root.btnNext5)) {
                    // Disabled while the request is pending; the error branch enables it again.
                    root.btnNext5.isEnabled = false
                    repositoryImpl.setPremiumName(App.mInstance.accessToken,
                        root.editFirstname.text.toString(),
                        root.editLastname.text.toString(),
                        Callback { result ->
                            if (result is RemoteResponse.Success) {
                                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_5) {
                                    onMessageEvent(destination)
                                }
                            } else if (result is RemoteResponse.Error) {
                                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_5) {
                                    root.btnNext5.isEnabled = true
                                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                }
            } else {
                Toast.makeText(context, mContext.getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
            }
        }
        viewStubLayout.addView(root.root)
        repositoryImpl.getPremiumName(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_5) {
                    // Prefills from the server, then validates once more so the button matches the
                    // loaded names.
                    root.editFirstname.setText(result.success.firstName)
                    root.editLastname.setText(result.success.lastName)
                    verifyStart5Submission(root.editFirstname, root.editLastname, root.btnNext5)
                }
            } else if (result is RemoteResponse.Error) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_5)
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sets the button and returns the same result, so callers can both refresh the button and gate
     * the submit. Whitespace counts as text, so " " in both fields passes.
     */
    fun verifyStart5Submission(firstNameTextView: TextView, lastNameTextView: TextView, button: Button): Boolean {
        button.isEnabled = (firstNameTextView.text.isNotEmpty() && lastNameTextView.text.isNotEmpty())
        return (firstNameTextView.text.isNotEmpty() && lastNameTextView.text.isNotEmpty())
    }

    /**
     * Birthday screen: a date picker sets the shown date, enables next only for a computed age of
     * 18 or more, and saves each pick; the saved date is loaded on inflate.
     */
    fun InflateStart_6(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: PremiumRepositoryImpl, destination: String) {
        val root = LayoutPremiumOnboarding6Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        setToolbarProgress(root.toolbarTherapy.progressBar, root.toolbarTherapy.textCounter, 100f, "4/4")
        setToolbar(root.toolbarTherapy.btnBack, root.toolbarTherapy.btnClose)

        // The month is zero-based, as in DatePickerDialog
        var birthMonth = 0
        var birthDay = 1
        var birthYear = 2000
        root.btnNext6.setOnClickListener {
            onMessageEvent(destination)
        }
        root.layoutSelector.setOnClickListener {
            val datePicker =
                DatePickerDialog(
                    activity!!,
                    R.style.AppThemeDialog,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        birthDay = dayOfMonth
                        birthMonth = monthOfYear
                        birthYear = year
                        // The picker's month is zero-based, so one is added for display, for
                        // example monthOfYear 0 is shown as 1.
                        root.textBirthday.text = "${(monthOfYear + 1)}/$birthDay/$birthYear"
                        root.btnNext6.isEnabled = (birthdayToAge(birthMonth, birthDay, birthYear) >= 18)

                        if (App.mInstance.isConnected()) {
                            // Each pick is sent as strings with the month from 1 to 12, whatever
                            // the age check gave.
                            repositoryImpl.setPremiumBirthday(
                                App.mInstance.accessToken,
                                (birthMonth + 1).toString(),
                                birthDay.toString(),
                                birthYear.toString(),
                                Callback { result ->
                                    if (result is RemoteResponse.Error) {
                                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            )
                        } else {
                            Toast.makeText(context, mContext.getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
                        }
                    }, birthYear, birthMonth, birthDay
                )
            datePicker.show()
        }

        viewStubLayout.addView(root.root)
        repositoryImpl.getPremiumBirthday(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                Timber.d(result.success.toString())
                // An empty dob leaves the defaults and the button as they are.
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_6 && result.success.dob.isNotEmpty()) {
                    val calendar = mmDDYYToCalendar(result.success.dob)
                    // Calendar.MONTH is zero-based like the picker, so it is stored as is and
                    // shown plus one.
                    birthMonth = calendar[Calendar.MONTH]
                    birthDay = calendar[Calendar.DAY_OF_MONTH]
                    birthYear = calendar[Calendar.YEAR]
                    Timber.d("Month: ${birthMonth + 1} Day: $birthDay Year; $birthYear")
                    root.textBirthday.text = "${birthMonth + 1}/$birthDay/$birthYear"
                    root.btnNext6.isEnabled = true
                }
            } else if (result is RemoteResponse.Error) {
                if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_START_6)
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads clinicians and keeps this screen up for at least two seconds before advancing.
     * Example: a reply after 500ms waits another 1500ms; after 2500ms it advances at once.
     */
    fun InflateClinician_1(context: Context, viewStubLayout: LinearLayout, view: View, repositoryImpl: PremiumRepositoryImpl, destination: String) {
        val root: View = LayoutInflater.from(context).inflate(R.layout.layout_premium_clinician_1, view as ViewGroup, false)

        val loadStartTime = Calendar.getInstance().timeInMillis

        viewStubLayout.addView(root)

        repositoryImpl.getPremiumClinicians(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                clinicians = PremiumClinicians(result.success.clinicians)
                if (clinicians.clinicians.isNotEmpty()) {
                    val loadTotalTime = Calendar.getInstance().timeInMillis - loadStartTime
                    // When the guard fails with a load above 2000ms, the else branch posts with a
                    // negative delay, so the runnable runs as soon as possible and checks the
                    // guard again.
                    if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_CLINICIAN_1 && loadTotalTime > 2000) {
                        // Go to next page
                        onMessageEvent(destination)
                    } else {
                        // Keep this screen visible for at least 2 seconds
                        Handler().postDelayed({
                            if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_CLINICIAN_1) {
                                onMessageEvent(destination)
                            }
                        }, 2000 - loadTotalTime)
                    }
                } else {
                    // An empty list, like an error, shows a toast and steps back one screen.
                    Toast.makeText(context, "Uh oh, no clinicians found!", Toast.LENGTH_SHORT).show()
                    previousPage()
                }
            } else if (result is RemoteResponse.Error) {
                Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                previousPage()
            }
        })
    }

    /**
     * Shows the policy page from App.mInstance.premiumPolicyUrl in a CustomWebView. Continue sends
     * PREMIUM_DISCLAIMER, which asks the server to record acceptance.
     */
    fun InflateDisclaimer(context: Context, viewStubLayout: LinearLayout, view: View, destination: String) {
        val root = LayoutPremiumDisclaimerBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(root.toolbarLayout.btnBack, root.toolbarLayout.btnClose)
        root.btnContinueDisclaimer.setOnClickListener {
            onMessageEvent(destination)
        }
        val webview: CustomWebView = root.webview
        webview.loadUrl(App.mInstance.premiumPolicyUrl)
        webview.setCanOpenLinks(true)
        webview.setOpenLinksExternal(true)
        viewStubLayout.addView(root.root)
    }

    /**
     * Back steps one screen with the keyboard closed, and close leaves the flow; both go through
     * onMessageEvent.
     */
    fun setToolbar(btnBack: ImageButton, btnClose: ImageButton) {
        btnBack.setOnClickListener {
            onMessageEvent("TOOLBAR_BACK")
        }
        btnClose.setOnClickListener {
            onMessageEvent("TOOLBAR_CLOSE")
        }
    }

    /**
     * Staggered entry: the caption starts at 200ms, the title at 400ms, and the image at 600ms.
     * Each uses a By-animation from its offset back to zero.
     */
    private fun animateHeaderIn(binding: LayoutPremiumOnboardingMainBinding) {
        // Animate the texts from the bottom to the top (normal header position)
        val initialTextOffset = 100.dpToPx().toFloat()
        binding.textCaption.alpha = 0f
        binding.textCaption.translationY = initialTextOffset
        binding.textCaption
            .animate().setDuration(400)
            .setStartDelay(200)
            .alpha(1f)
            .translationYBy(-initialTextOffset)
            .setInterpolator(DecelerateInterpolator())
            .start()
        binding.textTitle.alpha = 0f
        binding.textTitle.translationY = initialTextOffset
        binding.textTitle
            .animate().setDuration(400)
            .setStartDelay(400)
            .alpha(1f)
            .translationYBy(-initialTextOffset)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // Animate WomanCouch image sliding in from the right
        val initialImageTranslation = 450.dpToPx().toFloat()
        binding.imageWomanCouch.translationX = initialImageTranslation
        binding.imageWomanCouch
            .animate().setDuration(600)
            .setStartDelay(600)
            .translationXBy(-initialImageTranslation)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * The cards start 500dp below, fully transparent, and slide in and fade in from 1000ms to
     * 1500ms, before the continue button begins at 1500ms.
     */
    private fun animateCardsIn(binding: LayoutPremiumOnboardingMainBinding) {
        // Animate the cards from the bottom to the top (normal header position)
        val initialTextOffset = 500.dpToPx().toFloat()
        binding.scrollView.alpha = 0f
        binding.scrollView.translationY = initialTextOffset
        binding.scrollView
            .animate().setDuration(500)
            .setStartDelay(1000)
            .alpha(1f)
            .translationYBy(-initialTextOffset)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Turns scrollY into a fraction of scrollOffset, clamped at 1, and scales the text and image
     * slides by it. Example: at half of scrollOffset the text moves left by half of
     * scrollTextOffset and the image right by half of scrollImageOffset.
     */
    private fun scrollHeader(binding: LayoutPremiumOnboardingMainBinding, scrollY: Int, scrollOffset: Int, scrollTextOffset: Int, scrollImageOffset: Int, headerTextOriginalX: Float, headerImageOriginalX: Float){
        // Slide the header
        val scrollAmount = if (scrollY > scrollOffset) scrollOffset else scrollY
        val scrollPercentage = scrollAmount.toFloat() / scrollOffset
        // Apply factor to scroll amounts
        val scrollTextAmount = scrollTextOffset * scrollPercentage
        val scrollImageAmount = scrollImageOffset * scrollPercentage
        // Text fade out when more than 50% has been scrolled
        val alpha = if (scrollPercentage < .5f) {
            1f
        } else {
            // Starts to fade in 50%, and when it reaches 70% scroll, it will be invisible
            1 - (scrollPercentage - 0.5f) / 0.2f
        }
        // Animate the views
        binding.textCaption.animate()
            .setDuration(100)
            .setStartDelay(0)
            .translationX(headerTextOriginalX - scrollTextAmount)
            .setInterpolator(LinearInterpolator())
            .start()
        binding.textTitle.animate()
            .setDuration(100)
            .setStartDelay(0)
            .translationX(headerTextOriginalX - scrollTextAmount)
            .setInterpolator(LinearInterpolator())
            .start()
        binding.imageWomanCouch.animate()
            .setDuration(100)
            .setStartDelay(0)
            .translationX(headerImageOriginalX + scrollImageAmount)
            .setInterpolator(LinearInterpolator())
            .start()
        // Only the alpha of the back button changes; it keeps receiving clicks while faded.
        binding.toolbarLayout.btnBack.animate()
            .setDuration(100)
            .alpha(alpha)
            .start()
    }

    // ERROR MESSAGES
    fun showError(text: String) {
        if (!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE
            val fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(fadeInAnimation)
            val slideInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(slideInAnimation)
            binding.layoutError.btnError.setOnClickListener {
                hideError()
            }
            binding.layoutError.btnDialogClose.setOnClickListener {
                hideError(false)
            }
            binding.layoutError.textErrorDescription.text = if (text == "") {
                getString(R.string.toast_error)
            } else {
                text
            }
        }
    }

    // Set refresh to TRUE to reload the current screen once the error is hidden
    fun hideError(refresh: Boolean = true) {
        if (error) {
            error = false
            val fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(fadeOutAnimation)
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
                override fun onAnimationEnd(animation: Animation) {
                    binding.layoutError.root.visibility = View.GONE
                    if (refresh) {
                        Refresh()
                    }
                }
            })
            binding.layoutError.layoutCardError.startAnimation(fadeOutAnimation)
        }
    }

    /**
     * The retry button reloads only when a connection is present. Refresh runs while
     * errorConnection is still true, so a reload that finds no connection again cannot stack a
     * second overlay.
     */
    fun showErrorConnection() {
        if (!errorConnection) {
            errorConnection = true
            binding.layoutErrorConnection.root.visibility = View.VISIBLE
            val slideInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(slideInAnimation)
            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                if (App.mInstance.isConnected()) {
                    Refresh()
                    hideErrorConnection()
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Clears the flag at once so the overlay can be shown again, then hides the layout when the
     * fade-out ends.
     */
    fun hideErrorConnection() {
        if (binding.layoutErrorConnection != null && errorConnection) {
            errorConnection = false
            val fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }
                override fun onAnimationRepeat(animation: Animation) {
                }
                override fun onAnimationEnd(animation: Animation) {
                    binding.layoutErrorConnection.root.visibility = View.GONE
                }
            })
            binding.layoutErrorConnection.root.startAnimation(fadeOutAnimation)
        }
    }
}
