/*
 * Shows the hierarchy list for one Obsession item, whose obsessionID drives the fetch. On first
 * creation the item comes from the navigation arguments under "BUNDLE_NAV_ITEM"; after recreation
 * it comes from saved state. onViewCreated shows the loading pane, builds the view model and
 * adapter, then calls Refresh. Each list the view model emits switches to the content pane, feeds
 * the adapter, replaces the item with the view model's copy and redraws the toolbar. Between
 * onStart and onStop the fragment listens on the default EventBus for a delete action, and each
 * show*Screen method makes exactly one of five panes visible.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvonix.nocd.adapter.HierarchyAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentHierarchyBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.model.HierarchyViewModel
import com.belvonix.nocd.model.HierarchyWrapper
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.utils.DeleteObsession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class HierarchyFragment : Fragment() {
    private var _binding: FragmentHierarchyBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var mViewModel: HierarchyViewModel
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: HierarchyAdapter
    private lateinit var mList: ArrayList<HierarchyWrapper>
    lateinit var mContext: Context
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    internal var restore = false
    val RESTORE  = "RESTORE"
    val ITEM = "ITEM"
    private var mItem: Obsession = Obsession()
    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // The application context is used for the layout manager, the toast and GetItemsRequest.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        if (savedInstanceState != null) {
            restore = savedInstanceState.getBoolean(RESTORE)
            // After recreation the item is restored from the state written by onSaveInstanceState
            // instead of the arguments, and the !! throws if ITEM is absent.
            mItem = savedInstanceState.getParcelable<Parcelable>(ITEM)!! as Obsession
        } else {
            // The arguments must be present; if they hold no item, getData leaves mItem as the
            // default Obsession().
            val bundle: Bundle = arguments!!
            getData(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentHierarchyBinding.inflate(inflater, container, false)
        return binding.root
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            Timber.d("onViewCreated")
            showLoadingScreen()
            initToolbar()
            // The error button pops the back stack and, when App.mInstance.fromFlutter is set,
            // also navigates to the global main destination.
            binding.layoutError.btnError.setOnClickListener {
                try {
                Navigation.findNavController(view).popBackStack()
                if (App.mInstance.fromFlutter) {
                    navigator.navigate(view, R.id.action_global_main)
                }
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            }


        }
        binding.layoutErrorConnection.btnConnection.setOnClickListener {
            Refresh()

        }

        mList = arrayListOf<HierarchyWrapper>()
        // Passing this scopes the view model to the fragment, so it outlives a configuration
        // change; the factory is given the "HIERARCHY" tag and the shared repository.
        mViewModel = ViewModelProviders.of(this, HierarchyRepositoryFactory("HIERARCHY", activity!!.application, hierarchyRepository)).get(HierarchyViewModel::class.java)
        // LiveData delivers only once the view lifecycle is started, so mAdapter is assigned below
        // before this lambda first runs.
        mViewModel.GetItems().observe(viewLifecycleOwner) {
            showContentScreen()
            // The cast assumes the emitted list is an ArrayList.
            mAdapter.updateList(it as ArrayList<HierarchyWrapper>)
            // Adopting the view model's copy means the title and the edit bundle reflect the
            // latest loaded item.
            mItem = mViewModel.GetObsession()
            initToolbar()
        }
        mAdapter = HierarchyAdapter(mList)
        mLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mAdapter
        Refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("onSaveInstanceState")
        // RESTORE is always stored as true alongside the item.
        outState.putBoolean(RESTORE, true)
        outState.putParcelable(ITEM,mItem)
    }

    override fun onResume() {
        super.onResume()
        // Paired with sendScreenEnd in onStop, so each start/stop cycle reports one screen span
        // tagged with the item's id.
        App.mInstance.sendScreenStart(
            "therapy_hierarchy",
            "user_obsession",
            mItem.obsessionID
        )
        Timber.d("onResume")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        // Registration lasts only from onStart to onStop, so delete events arriving while stopped
        // are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_hierarchy")
        Timber.d("onStop")
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        // Only DELETE_OBSESSION starts a deletion; any other action is just logged, and view!!
        // throws if the view is gone.
        if (event.action == DELETE_OBSESSION) {
            DeleteObsession(activity as Activity, view!!, hierarchyRepository, mItem.obsessionID)
        }
        Timber.d(event.action)
    }

    private fun Refresh() {
        // When connected, the result arrives through the observer set up in onViewCreated;
        // offline, the connection pane and a toast appear, and its button calls Refresh again.
        if (App.mInstance.isConnected()) {
            mViewModel.GetItemsRequest(mContext, mItem.obsessionID)
        } else {
            showErrorConnectionScreen()
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    fun initToolbar() {
        // Called after every emission, so the listeners below are set again each time.
        binding.textTitle.text = mItem.obsession
        binding.btnBack.setOnClickListener {
            try {
                Navigation.findNavController(view!!).popBackStack()
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            }
        }

        binding.btnEdit.setOnClickListener {

            val bundle = Bundle()
            // The edit screen receives id 2 and the current item under the same key that getData
            // reads.
            bundle.putInt("id", 2)
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem)
            navigator.navigate(
                this,
                R.id.action_hierarchyFragment_to_hierarchyEditFragment,
                bundle
            )

        }

    }

    /**
     * Returns true only when the item key is present; onCreate ignores the result.
     */
    fun getData(arguments: Bundle): Boolean {
        if (arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM") != null) {
           mItem = arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM")!! as Obsession
            Timber.d(mItem.toString())
            return true
        }
        return false
    }

    fun showContentScreen() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showLoadingScreen() {
        binding.layoutLoading.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }

    fun showErrorScreen(message: String) {
        // This replaces the onViewCreated listener with one that only pops the back stack, without
        // the fromFlutter navigation.
        binding.layoutError.textError.text = message

        binding.layoutError.btnError.setOnClickListener {
            try {
                Navigation.findNavController(view!!).popBackStack()
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
            }

        }
        binding.layoutError.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutErrorConnection.root.visibility = View.GONE
    }


    fun showErrorConnectionScreen() {

        // Sets the same retry behaviour as the listener set in onViewCreated.
        binding.layoutErrorConnection.btnConnection.setOnClickListener {
            Refresh()
        }
        binding.layoutErrorConnection.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.layoutError.root.visibility = View.GONE
    }

    companion object {
        /**
         * The action string matched in onMessageEvent.
         */
        const val DELETE_OBSESSION = "DELETE_OBSESSION"
    }
}
