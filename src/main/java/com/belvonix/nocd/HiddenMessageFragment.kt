/*
 * Shows the hidden messages for one obsession and trigger pair, loaded through a fragment-scoped
 * view model and shown in a RecyclerView. The IDs come from saved state or navigation arguments in
 * onCreate, and Refresh passes them to the view model. Observers on the items and error streams
 * then pick one of five layouts: loading, content, empty, error or connection error. While the
 * fragment is started, an EventBus "MESSAGE_SHOW" event removes a message from the view model and
 * reports it to the repository with a false flag.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.HiddenMessageAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentRecyclerviewDefaultBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.HiddenMessageViewModel
import com.belvonix.nocd.model.SOS
import com.belvonix.nocd.model.SOSRepositoryFactory
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class HiddenMessageFragment : Fragment() {

    private var _binding: FragmentRecyclerviewDefaultBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; nothing in this class sets it back to
     * null.
     */
    private val binding get() = _binding!!

    internal var navigator = Navigator()

    private lateinit var mAdapter: HiddenMessageAdapter
    private lateinit var mViewModel: HiddenMessageViewModel
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    lateinit var mContext: Context

    val SOS_DATA = "SOS_DATA"
    var sos: SOS = SOS()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context is kept rather than the activity; the !! throws if no activity
        // is attached during onCreate.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        // Saved state takes priority over arguments so sos survives recreation; the !! assumes
        // onSaveInstanceState stored SOS_DATA.
        if (savedInstanceState != null) {
            sos = savedInstanceState.getParcelable(SOS_DATA)!!
        } else {
            // Requires the fragment to be created with an arguments bundle, otherwise this throws.
            getData(arguments!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SOS_DATA, sos)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRecyclerviewDefaultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading stays visible until an observer fires or the connection check below switches
        // layouts.
        showLoadingScreen()

        binding.toolbarBack.btnBack.setOnClickListener {
            try {
                val navController = Navigation.findNavController(view)
                navController.popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        binding.layoutError.btnError.setOnClickListener {
            try {
                val navController = Navigation.findNavController(view)
                navController.popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        // showErrorConnectionScreen sets this same listener again each time it runs.
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        mAdapter = HiddenMessageAdapter()
        // Scoped to this fragment, so the same view model and its data are returned after a
        // configuration change.
        mViewModel = ViewModelProviders.of(this, SOSRepositoryFactory("MESSAGES", activity!!.application, hierarchyRepository))
            .get(HiddenMessageViewModel::class.java)

        mViewModel.GetItems().observe(
            viewLifecycleOwner,
            Observer { list ->
                mAdapter.updateList(list)
                // An empty list shows the empty layout rather than an empty RecyclerView.
                if (list.size > 0) {
                    showContentScreen()
                } else {
                    showEmptyScreen()
                }
            }
        )

        mViewModel.GetError().observe(
            viewLifecycleOwner,
            Observer<BackendError> { value ->
                showErrorScreen(value.message)
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter

        // When offline, no request is made and the connection error layout is shown directly.
        if (App.mInstance.isConnected()) {
            Refresh()
        } else {
            showErrorConnectionScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events are handled only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("sos_hidden_messages")
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: ActionEvent) {
        if (event.action == "MESSAGE_SHOW") {
            // The payload must be a String; any other type throws ClassCastException.
            val messageID = event.data as String
            // The item is removed locally before the server call, and the callback below takes no
            // action on either result.
            mViewModel.RemoveItem(messageID)
            hierarchyRepository.toggleMessage(
                App.mInstance.accessToken,
                messageID,
                false,
                Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> Unit
                        is RemoteResponse.Error -> Unit
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("sos_hidden_messages")
    }

    /**
     * Called from onViewCreated and from the connection error button; results arrive through the
     * observers, not a return value.
     */
    fun Refresh() {
        if (App.mInstance.isConnected()) {
            mViewModel.GetRequestItems(sos.obsessionID, sos.triggerID)
        } else {
            showErrorConnectionScreen()
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each show method makes exactly one of the five layouts visible and hides the other four.
     */
    fun showContentScreen() {
        binding.layoutSuccess.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showLoadingScreen() {
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showEmptyScreen() {
        // The empty image is set again on every call.
        binding.layoutEmpty.imageEmpty.setImageDrawable(mContext.getDrawable(R.drawable.icon_message))
        binding.layoutEmpty.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorScreen(message: String) {
        binding.layoutError.textError.text = message
        // Rebinds the error button to pop the back stack; view!! requires the fragment's view to
        // exist when tapped.
        binding.layoutError.btnError.setOnClickListener {
            try {
                val navController = Navigation.findNavController(view!!)
                navController.popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        binding.layoutError.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorConnectionScreen() {
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        binding.layoutErrorConnection.root.visibility = View.VISIBLE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
    }

    /**
     * Returns true only when both IDs are non-empty. A missing parcel resets sos to SOS() and
     * returns false. If either ID is empty, for example obsessionID "a" with triggerID "", sos is
     * left unchanged and the result is false.
     */
    fun getData(arguments: Bundle): Boolean {
        val safeArgs = arguments.getParcelable<ExerciseData>("BUNDLE_NAV_ITEM")
        if (safeArgs == null) {
            sos = SOS()
        } else if (safeArgs.obsessionID != "" && safeArgs.triggerID != "") {
            // The middle constructor argument is always passed as an empty string here.
            sos = SOS(safeArgs.obsessionID, "", safeArgs.triggerID)
            return true
        }

        return false
    }
}
