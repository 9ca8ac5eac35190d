/*
 * Runs a subscription-cancel flow inside one LinearLayout container, swapping in a layout for
 * whichever screen name sits on top of screenList, which serves as a back stack. currentScreen and
 * screenList are saved to the Bundle and restored in onCreate; onViewCreated then trims the stack
 * with calculateScreen and shows the top entry with initLayout. initLayout builds content only for
 * PREMIUM_CANCEL_MAIN. That screen fetches the subscription to show its next-cycle date and sends
 * the cancel request on button press; a success goes through onMessageEvent, which closes the
 * fragment. Error and connection overlays are guarded by flags, and while the error overlay is up
 * every back press is consumed.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.LayoutPremiumCancel1Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.PremiumSubscription
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.showFeedbackPopup
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.utcStringToFullDate
import net.skoumal.fragmentback.BackFragment
import timber.log.Timber

class PremiumCancelFragment : Fragment(), BackFragment {
    companion object {
        const val PREMIUM_CANCEL_MAIN = "PREMIUM_CANCEL_MAIN"
    }

    /**
     * True while the error overlay is visible. onBackPressed swallows back presses while it is
     * set, and showError/hideError check it so their animations do not run twice.
     */
    var error = false

    private val CURRENT_SCREEN = "CURRENT_SCREEN"
    /**
     * initLayout overwrites this on every screen change. Async callbacks compare it with
     * PREMIUM_CANCEL_MAIN so they skip view updates once another screen is displayed.
     */
    var currentScreen: String = PREMIUM_CANCEL_MAIN

    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * The last element is the screen on display. previousPage never pops below one entry; it
     * closes the fragment instead.
     */
    var screenList: ArrayList<String> = arrayListOf(PREMIUM_CANCEL_MAIN)

    lateinit var viewStubLayout: LinearLayout

    lateinit var mContext: Context

    lateinit var sharedPref: SharedPreferences

    private var errorConnection = false

    private lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    private var mSubscription = PremiumSubscription()

    internal var navigator = Navigator()

    private var _binding: FragmentViewstubBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    //**************************************************************************************
    // Lifecycle
    //**************************************************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the application context rather than the activity. The !! throws if the fragment
        // has no activity at this point.
        mContext = activity?.applicationContext!!
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)

        premiumRepositoryImpl = PremiumRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )

        // A saved Bundle takes precedence over the stored preference. The !! at the next line
        // throws if the Bundle lacks the list.
        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN, PREMIUM_CANCEL_MAIN)
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
        } else {
            // If the stored screen is not in the fresh stack [MAIN], calculateScreen later resets
            // it to PREMIUM_CANCEL_MAIN.
            currentScreen = sharedPref.getString("PREMIUM_ONBOARDING_SCREEN", PREMIUM_CANCEL_MAIN)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        // Both branches trim the stack to currentScreen and display its top. Refresh performs the
        // same two calls.
        if (savedInstanceState != null) {
            calculateScreen(currentScreen)
            initLayout(screenList[screenList.size - 1])
        } else {
            Refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CURRENT_SCREEN, currentScreen)
        outState.putStringArrayList(SCREEN_LIST, screenList)
    }

    //**************************************************************************************
    // Navigation
    //**************************************************************************************

    override fun onBackPressed(): Boolean {
        // Returning true means the back press was handled here. Returning false lets the host
        // handle it, which happens when only one screen is stacked.
        if (error) {
            return true
        } else if (screenList.size == 1) {
            return false
        } else {
            return previousPage()
        }
    }

    /**
     * Dispatches string events from buttons and callbacks. The error text is used only by
     * STATE_ERROR; unknown events do nothing except get logged.
     */
    fun onMessageEvent(event: String, error: String = "") {
        when (event) {
            // InflateMain passes PREMIUM_CANCEL_MAIN as its destination after a successful cancel,
            // so this event leaves the fragment.
            PREMIUM_CANCEL_MAIN -> close()

            "TOOLBAR_BACK" -> {
                hideKeyboard(requireActivity())
                previousPage()
            }

            "TOOLBAR_CLOSE" -> close()

            "STATE_ERROR" -> showError(error)

            "STATE_ERROR_CONNECTION" -> showErrorConnection()
        }
        Timber.d(event)
    }

    //**************************************************************************************
    // Screen management
    //**************************************************************************************

    fun Refresh() {
        calculateScreen(currentScreen)
        initLayout(screenList[screenList.size - 1])
    }

    /**
     * Pushes the screen onto the stack and shows it immediately.
     */
    fun nextPage(screen: String) {
        screenList.add(screen)
        initLayout(screen)
    }

    /**
     * Pops the top entry and shows the new top. For example, [MAIN, X] becomes [MAIN], MAIN is
     * shown and true is returned. With a single entry it closes the fragment and returns false.
     */
    private fun previousPage(): Boolean {
        return if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)
            initLayout(screenList[screenList.size - 1])
            true
        } else {
            close()
            false
        }
    }

    /**
     * Clears the container first so only one screen's views exist at a time. view!! requires the
     * fragment view to already exist.
     */
    fun initLayout(screen: String) {
        viewStubLayout.removeAllViews()
        currentScreen = screen
        when (screen) {
            PREMIUM_CANCEL_MAIN -> InflateMain(mContext, viewStubLayout, view!!, PREMIUM_CANCEL_MAIN)
        }
    }

    fun close() {
        navigator.back(view)
    }

    /**
     * Truncates the stack so the given screen is on top. For example, with [MAIN, A, B] and A, the
     * index is 1, so subList(0, 2) gives [MAIN, A]. A name not in the stack resets it to [MAIN].
     */
    private fun calculateScreen(currentScreen: String) {
        val screenIndex = screenList.indexOf(currentScreen)
        if (screenIndex != -1) {
            if (screenIndex + 1 <= screenList.size)
                screenList = ArrayList(screenList.subList(0, screenIndex + 1))
            this.currentScreen = currentScreen
        } else {
            screenList.clear()
            screenList.add(PREMIUM_CANCEL_MAIN)
            this.currentScreen = PREMIUM_CANCEL_MAIN
        }
    }

    //**************************************************************************************
    // DIY Viewbindings
    //**************************************************************************************

    private fun InflateMain(context: Context, viewStubLayout: LinearLayout, view: View, destination: String) {

        // The fragment root is passed only for layout parameters; attachToRoot is false because
        // the root is added to viewStubLayout further down.
        val binding = LayoutPremiumCancel1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        binding.toolbarTherapy.btnBack.setOnClickListener {
            onMessageEvent("TOOLBAR_CLOSE")
        }

        binding.btnAction.setOnClickListener {
            // Disables the button and hides the old error while the request is pending, so
            // repeated taps do not send another cancel. Only the error branch re-enables it.
            binding.btnAction.isEnabled = false
            binding.textError.visibility = View.GONE
            premiumRepositoryImpl.setSubscriptionCancel(
                App.mInstance.accessToken,
                Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            onMessageEvent(destination)
                        }
                        is RemoteResponse.Error -> {
                            Timber.e(result.error.message)

                            // Uses the application context, so the toast appears even if the
                            // fragment has been detached.
                            Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()

                            // The callback may arrive after detach or a screen change. The views
                            // touched belong to the layout inflated by this call, not the
                            // fragment-level binding.
                            if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_CANCEL_MAIN) {
                                binding.btnAction.isEnabled = true
                                binding.textError.text = result.error.message
                                binding.textError.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            )
        }

        binding.textQuestions.setOnClickListener {
            showFeedbackPopup(activity as Activity, "FEEDBACK_BUTTON")
        }

        viewStubLayout.addView(binding.root)

        // This runs every time the main layout is inflated, including each Refresh after an error
        // overlay or a connection retry. The loading indicator stays until a success arrives.
        premiumRepositoryImpl.getSubscription(
            App.mInstance.accessToken,
            Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        // Stored whether or not the fragment is still attached; only the view
                        // updates are guarded.
                        mSubscription = result.success

                        if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_CANCEL_MAIN) {
                            binding.progressBarLoading.visibility = View.GONE
                            binding.layoutContent.visibility = View.VISIBLE

                            // Fills the string resource with nextCycleBegins after converting it
                            // from UTC with utcStringToFullDate.
                            binding.textCancelDescription.text = String.format(
                                getString(R.string.premium_cancel_description),
                                utcStringToFullDate(mSubscription.nextCycleBegins)
                            )
                        }
                    }

                    is RemoteResponse.Error -> {
                        if (isFragmentAttached(isAdded, activity) && currentScreen == PREMIUM_CANCEL_MAIN) {
                            binding.textError.text = result.error.message
                            binding.textError.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )

    }

    /**
     * Wires a screen's toolbar buttons. Back hides the keyboard and pops the stack; close leaves
     * the fragment.
     */
    fun setToolbar(btnBack: ImageButton, btnClose: ImageButton) {
        btnBack.setOnClickListener {
            onMessageEvent("TOOLBAR_BACK")
        }

        btnClose.setOnClickListener {
            onMessageEvent("TOOLBAR_CLOSE")
        }
    }

    //**************************************************************************************
    // Display Functions
    //**************************************************************************************
    fun showError(text: String) {
        // The flag prevents restarting the animations and rebinding listeners while the overlay is
        // already showing. An empty text falls back to R.string.toast_error.
        if (!error) {
            error = true

            binding.layoutError.root.visibility = View.VISIBLE

            val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animation)

            val animationSlide = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animationSlide)

            // The retry button hides the overlay and rebuilds the screen; the dialog close button
            // only hides it.
            binding.layoutError.btnError.setOnClickListener { hideError() }
            binding.layoutError.btnDialogClose.setOnClickListener { hideError(false) }

            if (text != "")
                binding.layoutError.textErrorDescription.text = text
            else
                binding.layoutError.textErrorDescription.text = getString(R.string.toast_error)
        }
    }

    /**
     * The flag is cleared at once so a new showError can run during the fade. The overlay is set
     * GONE, and Refresh optionally runs, only when the fade ends. One Animation instance is
     * started on both the background and the card.
     */
    private fun hideError(refresh: Boolean = true) {
        if (error) {
            error = false

            val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(animation)

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.layoutError.root.visibility = View.GONE
                    if (refresh) Refresh()
                }

                override fun onAnimationRepeat(p0: Animation?) {}

                override fun onAnimationStart(p0: Animation?) {}

            })

            binding.layoutError.layoutCardError.startAnimation(animation)
        }
    }

    private fun showErrorConnection() {
        // Same single-show guard as showError, using its own flag.
        if (!errorConnection) {
            errorConnection = true

            binding.layoutErrorConnection.root.visibility = View.VISIBLE

            val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(animation)

            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                // Retries only when the app reports a connection. Refresh rebuilds the main
                // layout, which requests the subscription again.
                if (App.mInstance.isConnected()) {
                    Refresh()
                    hideErrorConnection()
                } else
                    Toast.makeText(
                        mContext,
                        getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

    /**
     * Fades out the connection overlay and sets it GONE only once the animation ends.
     */
    private fun hideErrorConnection() {
        if (binding.layoutErrorConnection != null && errorConnection) {
            errorConnection = false

            val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.layoutErrorConnection.root.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

            })

            binding.layoutErrorConnection.root.startAnimation(animation)
        }
    }

    /**
     * Priority reported to the BackFragment mechanism alongside onBackPressed.
     */
    override fun getBackPriority() = 0
}
