/*
 * Runs a multi-screen flow inside one LinearLayout. The route string picks the route manager that
 * builds each screen, and screenList acts as a back stack of screen names whose last entry is the
 * screen on display. onCreate takes the route, stack and optional item from saved state or from
 * the arguments. onViewCreated then redraws the top screen after a restore, or calls initRoute,
 * which loads the manager's stored current screen and screen list, trims the list and draws.
 * EventBus ActionEvents are handled here or relayed to the manager, and managers call navigate()
 * back to push, pop, switch or close screens.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.repository.TriggerHierarchy
import com.belvonix.nocd.routes.AddExposureRouteManager
import com.belvonix.nocd.routes.AddHierarchyRouteManager
import com.belvonix.nocd.routes.AddTriggerRouteManager
import com.belvonix.nocd.routes.Therapy1RouteManager
import com.belvonix.nocd.routes.Therapy2RouteManager
import com.belvonix.nocd.routes.Therapy3RouteManager
import com.belvonix.nocd.routes.Therapy4RouteManager
import com.belvonix.nocd.utils.hideKeyboard

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * While the error overlay is up, back is swallowed. With one screen left, back returns false and
 * previousPage is not called. Otherwise back pops one screen.
 */
class ViewStubFragment : Fragment(), BackFragment {

    /**
     * Single container every route manager draws into; it is emptied before each screen is built.
     */
    lateinit var viewStubLayout: LinearLayout

    // error
    var error = false
    /**
     * Together with error, this flag makes each overlay's show and hide run at most once per state
     * change.
     */
    var errorConnection = false
    /**
     * Application context, used only for loading animations and showing toasts.
     */
    lateinit var mContext: Context
    private var _binding: FragmentViewstubBinding? = null
    /**
     * Set in onCreateView; reading binding before that throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Passed to most route managers so their screens can load and save data.
     */
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    // Page actions
    companion object {

        /**
         * Action names that a FragmentEvent carries into navigate().
         */
        val NEXT_PAGE = "NEXT_PAGE"
        val PREVIOUS_PAGE = "PREVIOUS_PAGE"
        val DATA_CALLBACK_PAGE = "DATA_CALLBACK_PAGE"
        val CLOSE_PAGE = "CLOSE_PAGE"
        val NAVIGATE_PAGE = "NAVIGATE_PAGE"
        val SWITCH_PAGE = "SWITCH_PAGE"
        val ERROR_PAGE = "ERROR_PAGE"

        /**
         * Kept in the companion object, so one list is shared by every instance of this fragment.
         * Its last element is the screen being shown.
         */
        var screenList = ArrayList<String>()
    }

    /**
     * Route identifiers compared with the route field to choose a route manager.
     */
    val ROUTE_THERAPY_1 = "ROUTE_THERAPY_1"
    val ROUTE_THERAPY_2 = "ROUTE_THERAPY_2"
    val ROUTE_THERAPY_3 = "ROUTE_THERAPY_3"
    val ROUTE_THERAPY_4 = "ROUTE_THERAPY_4"
    val ROUTE_ADD_EXERCISE = "ROUTE_ADD_EXERCISE"
    val ROUTE_ADD_HIERARCHY = "ROUTE_ADD_HIERARCHY"
    val ROUTE_ADD_EXPOSURE = "ROUTE_ADD_EXPOSURE"
    val ROUTE_ADD_TRIGGER = "ROUTE_ADD_TRIGGER"
    /**
     * ROUTE, SCREEN_LIST and DATA are the keys used in onSaveInstanceState and onCreate.
     */
    val ROUTE: String = "ROUTE"
    /**
     * Empty means no route was given, and onViewCreated then shows the error overlay instead of a
     * screen.
     */
    var route: String = ""
    val CURRENT_SCREEN = "CURRENT_SCREEN"
    var currentScreen: String = ""
    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * Optional item handed in through arguments or setData; it is saved as a Parcelable, so it
     * must be Parcelable or null.
     */
    var mData: Any? = null
    val DATA = "DATA"

    internal var navigator: Navigator = Navigator()

    /**
     * Overrides
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the fragment to be attached; the !! throws otherwise.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        if (savedInstanceState != null) {
            route = savedInstanceState.getString(ROUTE, "")
            // onSaveInstanceState always writes SCREEN_LIST, so a restored bundle from this
            // fragment has it.
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
            mData = savedInstanceState.getParcelable<Parcelable>(DATA)
        } else {
            // A fresh start requires arguments; the route and item are read from them.
            getData(arguments!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById<LinearLayout>(R.id.layout_viewstub)

        // The route is known at this point from either saved state or arguments, and decides
        // between redraw, fresh start and error.
        if (route != "") {
            if (savedInstanceState != null) {
                // currentScreen is not saved, so after a restore it is empty and normally not
                // found in the list; calculateScreen then leaves the restored stack as it was.
                calculateScreen(currentScreen)
                initLayout(screenList[screenList.size - 1])
            } else {
                initRoute(route)
            }
        } else {
            // Without a route no manager can build a screen, so the generic error text is shown.
            showError(getString(R.string.toast_error))
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(ROUTE, route)
        outState.putStringArrayList(SCREEN_LIST, screenList)
        // The cast throws ClassCastException if mData was set to a non-Parcelable object through
        // setData.
        outState.putParcelable(DATA, mData as Parcelable?)
    }

    override fun onBackPressed(): Boolean {

        if (error) {
            return true
        }

        if (screenList.size == 1) {
            return false
        }

        return previousPage()

    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so events posted while stopped are not
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {

        // These generic actions are handled for every route and return early, so they never reach
        // a route manager.
        when (event.action) {
            "TOOLBAR_BACK" -> {
                hideKeyboard(requireActivity())
                previousPage()
                return
            }
            "STATE_ERROR" -> {
                var eventData = ""
                if (event.data != null) {
                    // For these actions data must be a String or null; any other type makes the
                    // cast throw.
                    eventData = event.data as String
                }
                showError(eventData)
                return
            }
            "STATE_ERROR_CONNECTION" -> {
                showErrorConnection()
                return
            }
            "TOOLBAR_CLOSE" -> {
                close()
                return
            }
        }

        // Relay sub action
        if (route == ROUTE_THERAPY_1) {
            // Any other action goes to the manager of the current route. A null payload becomes an
            // empty string for the managers that take one.
            var eventData = ""
            if (event.data != null) {
                eventData = event.data as String
            }
            Therapy1RouteManager().routeManager(event.action, this, eventData)
        } else if (route == ROUTE_THERAPY_2) {
            // This manager gets the action and repository but no event data.
            Therapy2RouteManager().routeManager(event.action, this, hierarchyRepository)
        } else if (route == ROUTE_THERAPY_3) {
            var eventData = ""
            if (event.data != null) {
                eventData = event.data as String
            }
            Therapy3RouteManager().routeManager(event.action, this, hierarchyRepository, eventData)
        } else if (route == ROUTE_THERAPY_4) {
            var eventData = ""
            if (event.data != null) {
                eventData = event.data as String
            }
            Therapy4RouteManager().routeManager(event.action, this, hierarchyRepository, eventData)
        } else if (route == ROUTE_ADD_HIERARCHY) {
            var eventData = ""
            if (event.data != null) {
                eventData = event.data as String
            }
            AddHierarchyRouteManager().routeManager(event.action, this, hierarchyRepository, eventData)
        } else if (route == ROUTE_ADD_EXPOSURE) {
            var eventData = ""
            if (event.data != null) {
                eventData = event.data as String
            }
            AddExposureRouteManager().routeManager(event.action, this, hierarchyRepository, eventData)
        } else if (route == ROUTE_ADD_TRIGGER) {
            var eventData = ""
            if (event.data != null) {
                eventData = event.data as String
            }
            AddTriggerRouteManager().routeManager(event.action, this, hierarchyRepository, eventData)
        }

    }

    /**
     * Routes
     */

    fun navigate(fragmentEvent: FragmentEvent) {

        // Relay navigate action
        if (fragmentEvent.action == NEXT_PAGE) {
            // An empty screen name is ignored, so nothing is pushed.
            if (fragmentEvent.message != "") {
                nextPage(fragmentEvent.message)
            }
        } else if (fragmentEvent.action == PREVIOUS_PAGE) {
            previousPage()
        } else if (fragmentEvent.action == DATA_CALLBACK_PAGE) {
            // Handled the same as PREVIOUS_PAGE; the event's data is not read here.
            previousPage()
        } else if (fragmentEvent.action == NAVIGATE_PAGE) {
            // Id 0 means no destination, so no navigation happens.
            if (fragmentEvent.id != 0) {
                navigator.navigate(this, fragmentEvent.id)
            }
        } else if (fragmentEvent.action == SWITCH_PAGE) {
            if (fragmentEvent.message != "") {
                // The field is updated before initRoute because initLayout selects the manager by
                // the route field, not by initRoute's parameter.
                route = fragmentEvent.message
                initRoute(fragmentEvent.message)
            }
        } else if (fragmentEvent.action == CLOSE_PAGE) {
            close()
        }

    }

    /**
     * The parameter shadows the route field. The branches below test the parameter, but initLayout
     * tests the field, so callers set the field to the same value first.
     */
    fun initRoute(route: String) {

        // Init current layout
        if (route == ROUTE_THERAPY_1) {
            // The stored current screen lets a flow resume where the user left it. screenList
            // becomes the manager's screen list for the route.
            val storage = Therapy1RouteManager.Therapy1Storage(App.mInstance.sharedPref)

            currentScreen = storage.storage.current_screen
            screenList = Therapy1RouteManager().therapy1ScreenList

        } else if (route == ROUTE_THERAPY_2) {
            val storage = Therapy2RouteManager.Therapy2Storage(App.mInstance.sharedPref)

            currentScreen = storage.storage.current_screen
            screenList = Therapy2RouteManager().therapy2ScreenList

            // Screen THERAPY_2_1 stays in the stack only when it is the stored current screen, so
            // back never returns to it otherwise.
            if (currentScreen != Therapy2RouteManager().THERAPY_2_1) {
                screenList.remove(Therapy2RouteManager().THERAPY_2_1)
            }

        } else if (route == ROUTE_THERAPY_3) {
            val storage = Therapy3RouteManager.Therapy3Storage(App.mInstance.sharedPref)

            currentScreen = storage.storage.current_screen
            screenList = Therapy3RouteManager().therapy3ScreenList

            // Without a stored subtype ID, THERAPY_3_2 is removed from the stack.
            if (storage.storage.subtypeID == "") {
                screenList.remove(Therapy3RouteManager().THERAPY_3_2)
            }
        } else if (route == ROUTE_THERAPY_4) {
            val storage = Therapy4RouteManager.Therapy4Storage(App.mInstance.sharedPref)

            currentScreen = storage.storage.current_screen
            screenList = Therapy4RouteManager().therapy4ScreenList
        }  else if (route == ROUTE_ADD_HIERARCHY) {
            val storage = AddHierarchyRouteManager.AddHierarchyStorage(App.mInstance.sharedPref)

            currentScreen = storage.storage.current_screen
            screenList = AddHierarchyRouteManager().routeScreenList
        } else if (route == ROUTE_ADD_EXPOSURE) {
            val storage = AddExposureRouteManager.AddExposureStorage(App.mInstance.sharedPref)

            // The stored state is reset before current_screen is read, so this flow starts from
            // its reset screen. It is then seeded with the passed item's IDs.
            storage.reset()

            currentScreen = storage.storage.current_screen
            screenList = AddExposureRouteManager().routeScreenList

            if (mData != null) {
                // Only TriggerHierarchy and Trigger items seed the storage; any other type is
                // ignored.
                if (mData is TriggerHierarchy) {
                    storage.setObsessionID((mData as TriggerHierarchy).obsessionID)
                    storage.setTriggerID((mData as TriggerHierarchy).triggerID)
                    storage.setTrigger((mData as TriggerHierarchy).trigger)
                } else if (mData is Trigger) {
                    storage.setObsessionID((mData as Trigger).obsessionID)
                    storage.setTriggerID((mData as Trigger).triggerID)
                    storage.setTrigger((mData as Trigger).trigger)
                }
            }
            
        } else if (route == ROUTE_ADD_TRIGGER) {
            val storage = AddTriggerRouteManager.AddTriggerStorage(App.mInstance.sharedPref)

            storage.reset()

            currentScreen = storage.storage.current_screen
            screenList = AddTriggerRouteManager().routeScreenList

            if (mData != null) {
                // Here mData must be an Obsession; any other type makes these casts throw.
                Timber.d((mData as Obsession).toString())
                storage.setObsessionID((mData as Obsession).obsessionID)
                storage.setObsession((mData as Obsession).obsession)
            }
            
        }

        // Example: with the list [A, B, C, D] and stored screen C, calculateScreen trims the list
        // to [A, B, C] and C is drawn. If the screen is not in the list, the list stays whole but
        // that screen is still drawn.
        calculateScreen(currentScreen)
        initLayout(currentScreen)
    }

    /**
     * Pushes without checking duplicates, so the same screen can appear twice and needs two back
     * steps.
     */
    fun nextPage(screen: String) {
        screenList.add(screen)
        initLayout(screen)
    }

    /**
     * Returns true after popping to the screen below. With one or no screen it closes the fragment
     * and returns false.
     */
    fun previousPage(): Boolean {
        if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)
            initLayout(screenList[screenList.size - 1])
        } else {
            close()
            return false
        }

        return true
    }

    /**
     * view!! requires an existing view, so this must only run after onCreateView. The top-of-stack
     * screen is the caller's responsibility.
     */
    fun initLayout(screen: String) {

        viewStubLayout.removeAllViews()

        // Init current layout
        if (route == ROUTE_THERAPY_1) {
            Therapy1RouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!,
                hierarchyRepository
            )

        } else if (route == ROUTE_THERAPY_2) {
            Therapy2RouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!
            )
        } else if (route == ROUTE_THERAPY_3) {
            Therapy3RouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!,
                hierarchyRepository
            )
        } else if (route == ROUTE_THERAPY_4) {
            Therapy4RouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!,
                hierarchyRepository
            )
        }  else if (route == ROUTE_ADD_HIERARCHY) {
            AddHierarchyRouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!,
                hierarchyRepository
            )
        } else if (route == ROUTE_ADD_EXPOSURE) {
            AddExposureRouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!,
                hierarchyRepository
            )
        } else if (route == ROUTE_ADD_TRIGGER) {
            AddTriggerRouteManager().initLayout(
                screen,
                activity as Activity,
                viewStubLayout,
                view!!,
                hierarchyRepository
            )
        }

        // Connectivity is checked after every screen draw, so the connection overlay can appear
        // over a freshly built screen.
        if (!App.mInstance.isConnected()) {
            showErrorConnection()
        }
    }

    /**
     * Redraws the top screen, for example after an overlay is dismissed. With an empty stack it
     * navigates back instead.
     */
    fun refresh() {
        viewStubLayout.removeAllViews()

        if (screenList.size > 0) {
            initLayout(screenList[screenList.size - 1])
        } else {
            navigator.back(view)
        }

    }

    fun close() {
        navigator.back(view)
    }

    /**
     * Helpers
     */

    fun calculateScreen(currentScreen: String) {
        // Get ID of screen and adjust back flow
        val index = screenList.indexOf(currentScreen)
        // Example: list [A, B, C, D], screen C, index 2, subList(0, 3) gives [A, B, C]. The
        // parameter shadows the field, hence this.currentScreen. When the screen is missing, both
        // the list and the field are left unchanged.
        if (index != -1) {
            if (index + 1 <= screenList.size) {
                screenList = ArrayList(screenList.subList(0, index + 1))
            }
            this.currentScreen = currentScreen
        }
    }

    fun showError(text: String) {

        // A second call while the overlay is visible does nothing, including keeping the first
        // message.
        if (!error) {

            error = true

            binding.layoutError.root.setVisibility(View.VISIBLE)

            val animBackground = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animBackground)

            val animCard = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animCard)

            // Interaction
            binding.layoutError.btnError.setOnClickListener {
                // The main button hides the overlay and redraws the current screen once the fade
                // ends.
                hideError()
            }

            binding.layoutError.btnDialogClose.setOnClickListener {
                // The close button hides the overlay without redrawing.
                hideError(false)
            }

            // Error message
            if (text != "") {
                // An empty text falls back to the generic error string.
                binding.layoutError.textErrorDescription.setText(text)
            } else {
                binding.layoutError.textErrorDescription.setText(getString(R.string.toast_error))
            }
        }

    }

    fun hideError(refresh: Boolean = true) {
        if (error) {

            // The flag clears at once, but the overlay only becomes GONE when the fade-out ends.
            error = false

            val anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(anim)

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.layoutError.root.setVisibility(View.GONE)

                    // The redraw waits for the animation end, so the new screen is built after the
                    // overlay is gone.
                    if (refresh) {
                        refresh()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            binding.layoutError.layoutCardError.startAnimation(anim)
        }
    }

    fun showErrorConnection() {
        if (!errorConnection) {

            errorConnection = true

            binding.layoutErrorConnection.root.setVisibility(View.VISIBLE)

            val anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(anim)

            // Interaction
            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                // Retry redraws and hides only when connected; otherwise a toast is shown and the
                // overlay stays.
                if (App.mInstance.isConnected()) {
                    refresh()
                    hideErrorConnection()
                } else {
                    Toast.makeText(
                        mContext,
                        getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        }
    }

    fun hideErrorConnection() {
        if (binding.layoutErrorConnection != null) {
            // The flag is cleared before the fade so a new disconnect can show the overlay again.
            if (errorConnection) {
                errorConnection = false

                val anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)

                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.layoutErrorConnection.root.setVisibility(View.GONE)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })

                binding.layoutErrorConnection.root.startAnimation(anim)
            }
        }
    }

    // Reads the route and the optional item from the navigation arguments
    fun getData(arguments: Bundle) {
        // A missing or empty id keeps the existing route value.
        val id: String = arguments.getString("id", "")
        if (id != "") {
            route = id
        }

        // The item is stored only when present, so an earlier mData is not overwritten with null.
        val data = arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM")
        if (data != null) {
            mData = data
        }
    }

    /**
     * Affects seeding only if called before initRoute runs for the add-exposure or add-trigger
     * route.
     */
    fun setData(data: Any) {
        mData = data
    }

    override fun getBackPriority(): Int {
        return 0
    }

}
