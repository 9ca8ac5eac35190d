/*
 * Runs a small multi-screen flow for attaching compulsions to one obsession, inflating each screen
 * into a single view-stub layout and keeping a back stack of screen names in screenList. The
 * obsession comes from the arguments or from the saved state. initLayout builds either a checkbox
 * selection screen or an add-your-own screen, and each screen reports back through a
 * StorageInterface callback and through EventBus ActionEvents handled in onMessageEvent. Selected
 * compulsions are sent with hierarchyRepository.addCompulsions, and a successful save posts
 * ADD_COMPULSION_1, which closes the fragment. Error and connection overlays are tracked by flags,
 * and the error flag blocks back navigation while its overlay is shown.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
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
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.CompulsionCheckboxUI
import com.belvonix.nocd.ui.InflateAddCompulsion
import com.belvonix.nocd.utils.hideKeyboard
import net.skoumal.fragmentback.BackFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class HierarchyAddCompulsionFragment : Fragment(), BackFragment {

    companion object {
        val STORAGE_KEY: String = HierarchyAddCompulsionFragment::class.java.simpleName

        /**
         * These names serve both as ActionEvent actions matched in onMessageEvent and as the
         * entries stored in screenList.
         */
        val ADD_COMPULSION_1 = "ADD_COMPULSION_1"
        val ADD_COMPULSION = "ADD_COMPULSION"
        val ADD_COMPULSION_DATA = "ADD_COMPULSION_DATA"
    }

    private var _binding: FragmentViewstubBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    lateinit var viewStubLayout: LinearLayout

    /**
     * Holds the checkbox list shared between screens: the add-your-own screen inserts into it and
     * the selection screen renders from it, so entries added on one screen appear on the other.
     */
    lateinit var storage: HierarchyAddCompulsionStorage

    private var mItem = Compulsion()
    private var mObsession = Obsession()

    /**
     * True while the error overlay is visible; onBackPressed consumes back presses while it is
     * set.
     */
    var error: Boolean = false
    var errorConnection: Boolean = false

    val KEY_DATA = "KEY_DATA"
    val KEY_OBSESSION = "KEY_OBSESSION"
    val CURRENT_SCREEN = "CURRENT_SCREEN"
    var currentScreen = ADD_COMPULSION_1

    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * Stack of screen names whose last element is the screen on display; Refresh and
     * calculateScreen reset it to start with ADD_COMPULSION_1.
     */
    var screenList = arrayListOf(ADD_COMPULSION_1)

    /**
     * Collects the texts carried by ADD_COMPULSION_DATA events.
     */
    var newCompulsion = ArrayList<String>()

    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    override fun getBackPriority(): Int {
        return 0
    }

    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context is used for toasts and animations; the !! throws if the fragment
        // is not attached to an activity.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        storage = HierarchyAddCompulsionStorage()

        // On restore, every value read here must have been written by onSaveInstanceState, because
        // each !! throws on a missing key; a fresh start reads the arguments instead, and
        // arguments!! requires them to be set.
        savedInstanceState?.run {
            mItem = getParcelable(KEY_DATA)!!
            mObsession = getParcelable(KEY_OBSESSION)!!
            currentScreen = getString(CURRENT_SCREEN, ADD_COMPULSION_1)
            screenList = getStringArrayList(SCREEN_LIST)!!
        } ?: let {
            getData(arguments!!)
            Timber.d(mObsession.obsession)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        // nextPage never updates currentScreen, so it usually stays ADD_COMPULSION_1. For example,
        // a saved stack of [ADD_COMPULSION_1, ADD_COMPULSION] is trimmed to [ADD_COMPULSION_1] and
        // that screen is shown.
        savedInstanceState?.run {
            calculateScreen(currentScreen)
            initLayout(screenList[screenList.size - 1])
        } ?: let {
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
     * Returns true to swallow the press while the error overlay is up; otherwise previousPage
     * returns false on the first screen, which leaves the back press to the host.
     */
    override fun onBackPressed(): Boolean {
        if(error)
            return true

        return previousPage()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        when (event.action) {
            "TOOLBAR_BACK" -> {
                hideKeyboard(requireActivity())

                // Pops one screen, or closes the fragment when only the first screen remains.
                if (!previousPage())
                    close()
            }
            "TOOLBAR_CLOSE" -> {
                close()
            }
            "STATE_ERROR" -> {
                // A null payload becomes an empty string, which showError replaces with the
                // generic error text.
                val error = if(event.data != null) event.data as String else ""
                showError(error)
            }
            "STATE_ERROR_CONNECTION" -> {
                showErrorConnection()
            }
            // Posted after addCompulsions succeeds, so a successful save closes the fragment.
            ADD_COMPULSION_1 -> {
                close()
            }
            ADD_COMPULSION -> {
                nextPage(ADD_COMPULSION)
            }
            // The add-your-own screen sends its entered text here; popping back re-inflates the
            // selection screen, which renders from the shared storage list.
            ADD_COMPULSION_DATA -> {
                Timber.d(event.data.toString())

                newCompulsion.add(event.data as String)
                hideKeyboard(requireActivity())
                previousPage()
            }
        }

        Timber.d(event.action)
    }

    fun Refresh() {
        currentScreen = ADD_COMPULSION_1
        screenList.clear()
        screenList.add(ADD_COMPULSION_1)
        initLayout(currentScreen)
    }

    /**
     * Pushes and renders the screen but leaves currentScreen unchanged.
     */
    fun nextPage(screen: String) {
        viewStubLayout.removeAllViews()
        screenList.add(screen)

        initLayout(screen)
    }

    /**
     * Pops only while more than one entry remains. For example, [ADD_COMPULSION_1, ADD_COMPULSION]
     * becomes [ADD_COMPULSION_1], that screen is re-inflated and the method returns true; with a
     * single entry it returns false and leaves the view untouched.
     */
    fun previousPage(): Boolean {
        return if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)
            viewStubLayout.removeAllViews()

            initLayout(screenList[screenList.size - 1])

            true
        }
        else {
            false
        }
    }

    fun initLayout(screen: String) {
        // The connection overlay is shown when offline, but the screen is still built underneath
        // it.
        if(!App.mInstance.isConnected())
            showErrorConnection()

        when (screen) {
            ADD_COMPULSION_1 -> {
                App.mInstance.sendScreenStart("hierarchy_select_compulsions")

                val storageCallback: StorageInterface = object : StorageInterface {
                    override fun setSelectableCompulsions(items: ArrayList<TherapyCheckBox>) {
                        // The selection UI hands over the whole checkbox list. It is stored first,
                        // then only the selected items are mapped to Compulsion(text, defaultID)
                        // and sent; for example, 3 items with 2 checked send 2 compulsions.
                        storage.storage.compulsions = items

                        hierarchyRepository.addCompulsions(App.mInstance.accessToken, mObsession.obsessionID, items.filter { item -> item.selected }.map { item -> Compulsion(compulsion = item.text, defaultID = item.defaultID) }, Callback { response ->
                            when (response) {
                                is RemoteResponse.Success -> {
                                    EventBus.getDefault().post(ActionEvent(ADD_COMPULSION_1))
                                }
                                is RemoteResponse.Error -> {
                                    // On failure, a toast and the error overlay both appear, and
                                    // the overlay shows the repository's error message.
                                    Toast.makeText(mContext, mContext.getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                                    showError(response.error.message)
                                }
                            }
                        })
                    }
                }

                // The stored list is passed in, so compulsions added on the other screen appear
                // among the checkboxes.
                CompulsionCheckboxUI(mContext, viewStubLayout, view!!, hierarchyRepository, ADD_COMPULSION, ADD_COMPULSION_1, 100f, "1/1", mObsession.subtypeID, mObsession, storage.storage.compulsions, storageCallback, false)
            }
            ADD_COMPULSION -> {
                App.mInstance.sendScreenStart("hierarchy_add_my_own_compulsions")

                val storageCallback: StorageInterface = object : StorageInterface {
                    override fun setSelectableCompulsions(items: ArrayList<TherapyCheckBox>) {
                        // Inserts the first returned item at the top of the shared list; items[0]
                        // throws on an empty list.
                        storage.storage.compulsions.add(0, items[0])
                    }
                }

                InflateAddCompulsion(activity as Activity, viewStubLayout, view!!, ADD_COMPULSION_DATA, storageCallback)
            }
            else -> {
                val storageCallback: StorageInterface = object : StorageInterface {
                    override fun setSelectableCompulsions(items: ArrayList<TherapyCheckBox>) {
                        storage.storage.compulsions = items

                        hierarchyRepository.addCompulsions(App.mInstance.accessToken, mObsession.obsessionID, items.filter { item -> item.selected }.map { item -> Compulsion(compulsion = item.text, defaultID = item.defaultID) }, Callback { response ->
                            when (response) {
                                is RemoteResponse.Success -> {
                                    EventBus.getDefault().post(ActionEvent(ADD_COMPULSION_1))
                                }
                                is RemoteResponse.Error -> {
                                    Toast.makeText(mContext, mContext.getString(R.string.toast_error), Toast.LENGTH_SHORT).show()
                                    showError(response.error.message)
                                }
                            }
                        })
                    }
                }

                CompulsionCheckboxUI(mContext, viewStubLayout, view!!, hierarchyRepository, ADD_COMPULSION, ADD_COMPULSION_1, 100f, "1/1", mObsession.subtypeID, mObsession, storage.storage.compulsions, storageCallback, false)
            }
        }
    }

    /**
     * Re-inflates the top of the stack without changing the stack; the error and connection
     * overlays call this when they are dismissed.
     */
    fun refresh() {
        viewStubLayout.removeAllViews()

        initLayout(screenList[screenList.size - 1])
    }

    fun close() {
        // Navigation uses the fragment's current view, which is null once the view is destroyed.
        navigator.back(view)
    }

    /**
     * Returns true only when an Obsession was supplied. mItem keeps its default when
     * BUNDLE_NAV_ITEM is absent.
     */
    fun getData(arguments: Bundle): Boolean {
        if (arguments.getParcelable<Compulsion>("BUNDLE_NAV_ITEM") != null) {
            mItem = arguments.getParcelable("BUNDLE_NAV_ITEM")!!
        }

        if (arguments.getParcelable<Obsession>("BUNDLE_NAV_DATA") != null) {
            mObsession = arguments.getParcelable("BUNDLE_NAV_DATA")!!

            return true
        }
        return false
    }

    // Trims the screen stack so that it ends at the given screen
    fun calculateScreen(currentScreen: String) {
        // For example, with [ADD_COMPULSION_1, ADD_COMPULSION] and ADD_COMPULSION, the index 1
        // becomes 2 and subList(0, 2) keeps both entries. When the name is not found, the stack is
        // reset to the first screen.
        var index = screenList.indexOf(currentScreen)

        if (index != -1) {
            index += 1

            // A found index plus one is never larger than the size, so this branch always runs
            // after a match.
            if (index <= screenList.size) {
                screenList = ArrayList(screenList.subList(0, index))
            }

            this.currentScreen = currentScreen
        } else {
            screenList.clear()
            screenList.add(ADD_COMPULSION_1)
            this.currentScreen = ADD_COMPULSION_1
        }
    }

    fun showError(text: String) {
        // The flag keeps repeated calls from restarting the animations or replacing the first
        // message shown.
        if(!error)
        {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE

            val animError = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animError)

            val animDialog = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animDialog)

            // The retry button hides the overlay and re-renders the current screen; the close
            // button only hides it.
            binding.layoutError.btnError.setOnClickListener{
                hideError()
            }
            binding.layoutError.btnDialogClose.setOnClickListener {
                hideError(false)
            }

            if(text != "")
                binding.layoutError.textErrorDescription.text = text
            else
                binding.layoutError.textErrorDescription.text = mContext.getString(R.string.toast_error)
        }
    }

    fun hideError(refresh: Boolean = true) {
        // The overlay is set to GONE only after the fade-out ends, and the optional refresh runs
        // only then. The same animation object drives both views, so its listener fires for that
        // shared animation.
        if(error) {
            error = false

            val animError = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(animError)

            animError.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation?) {
                }

                override fun onAnimationRepeat(arg0: Animation?) {
                }

                override fun onAnimationEnd(arg0: Animation?) {
                    binding.layoutError.root.visibility = View.GONE

                    if(refresh)
                        refresh()
                }
            })

            binding.layoutError.layoutCardError.startAnimation(animError)
        }
    }

    /**
     * The flag prevents stacking; the overlay stays open until the retry button finds a
     * connection.
     */
    fun showErrorConnection() {
        if(!errorConnection) {
            errorConnection = true
            binding.layoutErrorConnection.root.visibility = View.VISIBLE

            val anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.layoutErrorConnectionPopup.startAnimation(anim)

            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                // When connected, the screen is rebuilt before the overlay fades; otherwise only a
                // toast is shown and the overlay remains.
                if(App.mInstance.isConnected()) {
                    refresh()

                    hideErrorConnection()
                }
                else {
                    Toast.makeText(mContext, getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun hideErrorConnection() {
        if(binding.layoutErrorConnection != null && errorConnection) {
            errorConnection = false

            val anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation?) {
                }

                override fun onAnimationRepeat(arg0: Animation?) {
                }

                override fun onAnimationEnd(arg0: Animation?) {
                    // Hiding waits for the fade-out to end so the popup animates out before
                    // disappearing.
                    binding.layoutErrorConnection.root.visibility = View.GONE
                }
            })

            binding.layoutErrorConnection.layoutErrorConnectionPopup.startAnimation(anim)
        }
    }
}
