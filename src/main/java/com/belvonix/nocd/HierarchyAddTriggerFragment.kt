/*
 * Runs a two-step wizard that adds triggers to an obsession: a chip screen for picking triggers,
 * then a slider screen for the selected ones, with a side screen for typing a custom trigger.
 * Screens are kept as a stack of string keys in screenList. nextPage pushes a key, previousPage
 * pops one, and each change clears the stub layout and rebuilds the top screen through initLayout.
 * Child UI classes report back through EventBus ActionEvents handled in onMessageEvent, and write
 * picked triggers into the shared storage holder through StorageInterface callbacks. mItem,
 * mObsession, currentScreen and screenList are saved in the bundle so the flow can resume after
 * recreation.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils.loadAnimation
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.ui.InflateAddTrigger
import com.belvonix.nocd.ui.TriggerAnxietySliderUI
import com.belvonix.nocd.ui.TriggerChipUI
import com.belvonix.nocd.utils.hideKeyboard

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class HierarchyAddTriggerFragment : Fragment(), BackFragment {

    lateinit var mContext: Context
    lateinit var repository: HierarchyRepositoryImpl
    lateinit var viewStubLayout: LinearLayout

    /**
     * Backing field for the view binding, set in onCreateView; reading binding before then throws
     * through the non-null assertion.
     */
    private var _binding: FragmentViewstubBinding? = null
    private val binding get() = _binding!!

    /**
     * True while the error dialog is shown; showError and hideError check it so they run once, and
     * onBackPressed swallows back presses while it is set.
     */
    var error = false
    /**
     * Same guard for the connection popup, so repeated offline checks don't restart its animation.
     */
    var errorConnection = false

    private var mItem = Trigger()
    private var mObsession = Obsession()
    val KEY_DATA = "KEY_DATA"
    val KEY_OBSESSION = "KEY_OBSESSION"
    val CURRENT_SCREEN = "CURRENT_SCREEN"
    /**
     * Holds the trigger list that the screens read and replace; it is created fresh in onCreate
     * and is not written in onSaveInstanceState.
     */
    lateinit var storage: HierarchyAddTriggerStorage

    var currentScreen: String = ADD_TRIGGER_1
    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * Stack of screen keys whose last element is the visible screen; several methods index size -
     * 1, so it must never be empty when they run.
     */
    var screenList = arrayListOf(ADD_TRIGGER_1, ADD_TRIGGER)
    /**
     * Collects the text of each custom trigger that arrives with an ADD_TRIGGER_DATA event.
     */
    var newTrigger = ArrayList<String>()

    internal var navigator = Navigator()

    /**
     * These keys serve both as screen keys on the stack and as ActionEvent action names, so a UI
     * given destination ADD_TRIGGER_1 posts the event that advances the wizard.
     */
    companion object {
        val ADD_TRIGGER = "ADD_TRIGGER"
        val ADD_TRIGGER_DATA = "ADD_TRIGGER_DATA"
        val ADD_TRIGGER_1 = "ADD_TRIGGER_1"
        val ADD_TRIGGER_2 = "ADD_TRIGGER_2"
        val ADD_TRIGGER_END = "ADD_TRIGGER_END"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used for UI inflation, strings and toasts; the assertion
        // throws if the fragment has no activity.
        mContext = activity?.applicationContext!!
        repository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
        storage = HierarchyAddTriggerStorage()

        // Restoring from the bundle; a missing KEY_DATA, KEY_OBSESSION or SCREEN_LIST entry throws
        // because of the assertions.
        if (savedInstanceState != null) {
            mItem = savedInstanceState.getParcelable(KEY_DATA)!!
            mObsession = savedInstanceState.getParcelable(KEY_OBSESSION)!!
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN, ADD_TRIGGER_1)
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
        } else {
            // On a first start the fragment arguments must be present, or the assertion throws.
            getData(arguments!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        // After recreation the stack is trimmed to the saved screen and its top is rebuilt; a
        // first start resets to the chip screen instead.
        if (savedInstanceState != null) {
            calculateScreen(currentScreen)
            initLayout(screenList[screenList.size - 1])
        } else {
            Refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_DATA, mItem)
        outState.putParcelable(KEY_OBSESSION, mObsession)
        outState.putString(CURRENT_SCREEN, currentScreen)
        outState.putStringArrayList(SCREEN_LIST, screenList)
    }

    /**
     * Returning true consumes the back press. On the end screen it returns false so default
     * handling runs; otherwise it pops one screen, and returns false on the first screen so the
     * press falls through.
     */
    override fun onBackPressed(): Boolean {
        if (error) return true
        return if (screenList[screenList.size - 1] == ADD_TRIGGER_END) {
            false
        } else {
            previousPage()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so events posted while the fragment is
        // stopped are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(actionEvent: ActionEvent) {
        when (actionEvent.action) {
            "TOOLBAR_BACK" -> {
                // Toolbar back pops one screen, and on the first screen, where nothing can be
                // popped, it leaves the flow.
                hideKeyboard(requireActivity())
                if (!previousPage()) {
                    close()
                }
            }
            "TOOLBAR_CLOSE" -> {
                close()
            }
            "STATE_ERROR" -> {
                // The event data is an optional message string; when it is null, an empty string
                // is passed and showError falls back to the generic error text.
                showError(
                    if (actionEvent.data != null) {
                        actionEvent.data as String
                    } else {
                        ""
                    }
                )
            }
            "STATE_ERROR_CONNECTION"-> {
                showErrorConnection()
            }
            // Pushes the custom-trigger screen on top of the chip screen, so popping returns to
            // the chip screen.
            ADD_TRIGGER -> {
                nextPage(ADD_TRIGGER)
            }
            ADD_TRIGGER_DATA -> {
                Timber.d(actionEvent.data.toString())
                // The cast throws if the data is null or not a String. The following previousPage
                // pops back to the chip screen, which is rebuilt from storage and so includes the
                // item appended through setTrigger.
                newTrigger.add(actionEvent.data as String)
                hideKeyboard(requireActivity())
                previousPage()
            }
            // The chip screen posts its destination ADD_TRIGGER_1 when the user continues, which
            // moves on to the slider.
            ADD_TRIGGER_1 -> {
                nextPage(ADD_TRIGGER_2)
            }
            ADD_TRIGGER_2 -> {
                // The slider's ADD_TRIGGER_2 event submits the trigger text of every entry
                // currently held in storage for the current obsession.
                repository.addTriggers(
                    App.mInstance.accessToken,
                    mObsession.obsessionID,
                    storage.storage.triggers.map { it.trigger },
                    Callback { result ->
                        when (result) {
                            is RemoteResponse.Success -> {
                                // The stack is cleared to END, and nextPage then pushes END again,
                                // giving [END, END]. Building END posts TOOLBAR_CLOSE, so the
                                // fragment closes. Reading index 0 throws if the response has no
                                // triggers.
                                screenList.clear()
                                screenList.add(ADD_TRIGGER_END)
                                mItem.trigger = result.success.triggers[0].trigger
                                mItem.triggerID = result.success.triggers[0].triggerID
                                nextPage(ADD_TRIGGER_END)
                            }
                            is RemoteResponse.Error -> {
                                // On failure the current screen is rebuilt without changing the
                                // stack.
                                refresh()
                            }
                        }
                    }
                )
            }

            ADD_TRIGGER_END -> {
            }
        }
        Timber.d(actionEvent.action)
    }

    /**
     * Resets the stack to [ADD_TRIGGER_1] and builds it; unlike refresh, it does not clear the
     * stub layout, so it expects an empty view.
     */
    fun Refresh() {
        currentScreen = ADD_TRIGGER_1
        screenList.clear()
        screenList.add(currentScreen)
        initLayout(currentScreen)
    }

    /**
     * Pushes the key and rebuilds; the old screen's views are removed first so the two screens
     * don't stack up in the layout.
     */
    fun nextPage(screen: String) {
        viewStubLayout.removeAllViews()
        screenList.add(screen)
        initLayout(screen)
    }

    /**
     * Example: [ADD_TRIGGER_1, ADD_TRIGGER_2] becomes [ADD_TRIGGER_1] and the chip screen is
     * rebuilt, returning true; with one entry nothing changes and it returns false.
     */
    fun previousPage(): Boolean {
        if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)
            viewStubLayout.removeAllViews()
            initLayout(screenList[screenList.size - 1])
            return true
        }
        return false
    }

    fun initLayout(screen: String) {
        // When offline, the connection popup is shown but the screen below is still built.
        if (!App.mInstance.isConnected()) {
            showErrorConnection()
        }

        if (screen == ADD_TRIGGER_1) {
            App.mInstance.sendScreenStart("hierarchy_select_triggers")
            // The chip screen replaces the whole storage list with the list it passes back.
            val storageInterface = object : StorageInterface {
                override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                    storage.storage.triggers = items
                }
            }

            Timber.d(mObsession.obsession)

            TriggerChipUI(
                context = mContext,
                viewStubLayout = viewStubLayout,
                view = view!!,
                repositoryImpl = repository,
                action = ADD_TRIGGER,
                destination = ADD_TRIGGER_1,
                progress = 50F,
                progressText = "1/2",
                data = storage.storage.triggers,
                title = String.format(
                    mContext.getString(R.string.add_trigger_subtitle),
                    mObsession.obsession
                ),
                obsessionID = mObsession.obsessionID,
                storageCallback = storageInterface
            )
        } else if (screen == ADD_TRIGGER_2) {
            App.mInstance.sendScreenStart("hierarchy_set_trigger_distress")
            val storageInterface = object : StorageInterface {
                override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                    storage.storage.triggers = items
                }
            }

            // The slider gets a new list holding only the selected triggers, but whatever list it
            // passes to setTriggers replaces the full storage list.
            TriggerAnxietySliderUI(
                context = mContext,
                viewStubLayout = viewStubLayout,
                view = view!!,
                destination = ADD_TRIGGER_2,
                progress = 100F,
                progressText = "2/2",
                data = ArrayList(
                    storage.storage.triggers.filter {
                        it.selected
                    }
                ),
                storageCallback = storageInterface
            )
        } else if (screen == ADD_TRIGGER_END) {
            // The end screen builds no views; it posts TOOLBAR_CLOSE, which onMessageEvent handles
            // on the main thread by navigating back.
            EventBus.getDefault().post(
                ActionEvent("TOOLBAR_CLOSE")
            )
        } else if (screen == ADD_TRIGGER) {
            App.mInstance.sendScreenStart("hierarchy_add_my_own_trigger")
            val storageInterface = object : StorageInterface {
                // The custom-trigger screen appends one item instead of replacing the list.
                override fun setTrigger(item: SelectableTrigger) {
                    storage.storage.triggers.add(item)
                }
            }

            InflateAddTrigger(
                activity = activity as Activity,
                viewStubLayout = viewStubLayout,
                view = view!!,
                destination = ADD_TRIGGER_DATA,
                storageCallback = storageInterface
            )
        } else {
            // Any unrecognised key falls back to the chip screen; here the obsession name is
            // passed to getString as a format argument.
            val storageInterface = object : StorageInterface {
                override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                    storage.storage.triggers = items
                }
            }

            TriggerChipUI(
                context = mContext,
                viewStubLayout = viewStubLayout,
                view = view!!,
                repositoryImpl = repository,
                action = ADD_TRIGGER,
                destination = ADD_TRIGGER_1,
                progress = 50F,
                progressText = "1/2",
                data = storage.storage.triggers,
                title = String.format(
                    mContext.getString(R.string.add_trigger_subtitle, mObsession.obsession)
                ),
                obsessionID = mObsession.obsessionID,
                storageCallback = storageInterface
            )
        }
    }

    /**
     * Rebuilds the top screen in place; the stack is left unchanged.
     */
    fun refresh() {
        viewStubLayout.removeAllViews()
        initLayout(screenList[screenList.size - 1])
    }

    fun close() {
        navigator.back(view)
    }

    // Trims the screen stack so it ends at the restored screen
    fun calculateScreen(currentScreen: String) {
        // Example: with stack [ADD_TRIGGER_1, ADD_TRIGGER_2, ADD_TRIGGER] and saved screen
        // ADD_TRIGGER_2, index is 1 and the stack becomes [ADD_TRIGGER_1, ADD_TRIGGER_2]. An
        // unknown screen resets the stack to [ADD_TRIGGER_1].
        val index = screenList.indexOf(currentScreen)
        if (index != -1) {
            if (index + 1 <= screenList.size) {
                screenList = ArrayList(screenList.subList(0, index + 1))
            }
            this.currentScreen = currentScreen
        } else {
            screenList.clear()
            this.currentScreen = ADD_TRIGGER_1
            screenList.add(this.currentScreen)
        }
    }

    fun showError(text: String) {
        // Guarded so a second error event does not restart the animations or overwrite the shown
        // message.
        if (!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE

            loadAnimation(
                mContext,
                R.anim.fade_in
            ).apply {
                binding.layoutError.layoutBackground.startAnimation(this)
            }

            loadAnimation(
                mContext,
                R.anim.slide_in_up
            ).apply {
                binding.layoutError.layoutCardError.startAnimation(this)
            }

            // Retry hides the dialog and rebuilds the current screen; the close button only hides
            // it.
            binding.layoutError.btnError.setOnClickListener {
                hideError()
            }

            binding.layoutError.btnDialogClose.setOnClickListener {
                hideError(false)
            }

            if (text.isNotEmpty()) {
                binding.layoutError.textErrorDescription.text = text
            } else {
                binding.layoutError.textErrorDescription.text = getString(
                    R.string.toast_error
                )
            }
        }
    }

    fun hideError(shouldRefresh: Boolean = true) {
        if (error) {
            error = false
            // One fade-out animation is started on both the background and the card. The root is
            // hidden, and refresh runs, only in onAnimationEnd, so the dialog stays visible while
            // it fades.
            loadAnimation(
                mContext,
                R.anim.fade_out
            ).apply {
                binding.layoutError.layoutBackground.startAnimation(this)
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationRepeat(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            binding.layoutError.root.visibility = View.GONE
                            if (shouldRefresh) {
                                refresh()
                            }
                        }
                    }
                )
                binding.layoutError.layoutCardError.startAnimation(this)
            }
        }
    }

    fun showErrorConnection() {
        if (!errorConnection) {
            errorConnection = true
            binding.layoutErrorConnection.root.visibility = View.VISIBLE

            loadAnimation(
                mContext,
                R.anim.slide_in_up
            ).apply {
                binding.layoutErrorConnection.layoutErrorConnectionPopup.startAnimation(this)
            }

            // The popup is dismissed only once the device reports a connection; otherwise a toast
            // is shown and the popup stays.
            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                if (App.mInstance.isConnected()) {
                    refresh()
                    hideErrorConnection()
                } else {
                    Toast.makeText(
                        mContext,
                        getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun hideErrorConnection() {
        if (binding.layoutErrorConnection != null && errorConnection) {
            errorConnection = false
            loadAnimation(
                mContext,
                R.anim.fade_out
            ).apply {
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {}
                        override fun onAnimationRepeat(p0: Animation?) {}
                        override fun onAnimationEnd(p0: Animation?) {
                            // The popup is hidden only after the fade-out ends, so it stays on
                            // screen while animating.
                            binding.layoutErrorConnection.root.visibility = View.GONE
                        }
                    }
                )
                binding.layoutErrorConnection.layoutErrorConnectionPopup.startAnimation(this)
            }
        }
    }

    /**
     * Returns true only when the obsession entry is present. The trigger entry is optional and
     * leaves the default Trigger in place when absent.
     */
    fun getData(arguments: Bundle): Boolean {
        arguments.getParcelable<Trigger>("BUNDLE_NAV_ITEM")?.let { item ->
            this.mItem = item
        }
        arguments.getParcelable<Obsession>("BUNDLE_NAV_DATA")?.let { item ->
            this.mObsession = item
            return true
        }

        return false
    }

    override fun getBackPriority(): Int {
        return 0
    }
}
