/*
 * Shows a checklist of exposures for one obsession, keeps a count of checked rows, and saves the
 * checked and unchecked ids through the repository. onCreate sets mItem from saved state or from
 * the arguments. onViewCreated then builds the adapter, the view model observer and the button
 * listeners before Refresh requests items by mItem.obsessionID. Each emission from the view model
 * refills the adapter and resets the count, while row clicks adjust the count by one. The binding
 * exists only between onCreateView and onDestroyView, so every view access must fall inside that
 * window.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvonix.nocd.adapter.ExposureCheckboxAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.LayoutExerciseExposureCheckboxBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.ExposureViewModel
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.model.TherapyExposureWrapper
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.isFragmentAttached
import timber.log.Timber

class ExerciseManagementFragment : Fragment() {

    private var _binding: LayoutExerciseExposureCheckboxBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    internal var restore: Boolean = false
    lateinit var mContext: Context

    /**
     * Shown in the caption; the observer sets it from the loaded list and each row click moves it
     * by exactly one.
     */
    private var selected: Int = 0
    val RESTORE = "RESTORE"
    val ITEM = "ITEM"

    private lateinit var mAdapter: ExposureCheckboxAdapter
    private lateinit var mList: ArrayList<TherapyExposureWrapper>
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    private lateinit var mViewModel: ExposureViewModel
    private lateinit var dataListener: DataInterface
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Starts as an empty Obsession until onCreate replaces it; its obsessionID keys the item
     * request, and it is passed on when adding a new trigger.
     */
    private var mItem: Obsession = Obsession()
    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // The application context is stored so strings and Toasts in later callbacks can use it;
        // the !! throws if no activity is attached yet.
        mContext = this.activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
        // Saved state wins over arguments; after a save, ITEM is always present because
        // onSaveInstanceState writes it.
        if (savedInstanceState != null) {
            restore = savedInstanceState.getBoolean(RESTORE)
            mItem = savedInstanceState.getParcelable<Obsession>(ITEM) as Obsession
        } else {
            val args = this.arguments
            // The !! throws when the fragment was created without arguments; if BUNDLE_NAV_ITEM is
            // absent, mItem keeps its empty default.
            getData(args!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = LayoutExerciseExposureCheckboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding reference is dropped here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The list stays hidden until the first observer callback calls showContentScreen.
        showLoadingScreen()
        initToolbar()
        mList = ArrayList()
        dataListener = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                // Flips the flag in the adapter's own list and redraws that row; with selected at
                // 2, checking an unchecked row makes it 3 and the caption is reformatted.
                val mSelected = !mAdapter.mList.get(position).selected
                mAdapter.mList.get(position).selected = mSelected
                mAdapter.notifyItemChanged(position)
                selected += if (mSelected) {
                    1
                } else {
                    -1
                }
                binding.textCaption.text = String.format(
                    mContext.getString(R.string.therapy_exposure_selected),
                    selected
                )
            }
        }
        mAdapter = ExposureCheckboxAdapter(mList, dataListener)
        mLayoutManager = LinearLayoutManager(mContext)
        val application = this.activity?.application!!
        // Scoped to this fragment, so the same view model is returned when the view is rebuilt.
        mViewModel = ViewModelProviders.of(
            this,
            HierarchyRepositoryFactory("EXPOSURE", application, hierarchyRepository)
        )
            .get(ExposureViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, matching
        // when the binding is valid.
        mViewModel.GetItems()
            .observe(viewLifecycleOwner, Observer { data ->
                showContentScreen()
                // For example, if two type-1 rows and one row of another type are checked, the
                // caption shows 2.
                val list = data as ArrayList<TherapyExposureWrapper>
                mAdapter.updateList(list)
                // An empty result switches the directive text to the prompt for creating
                // exposures.
                if (list.size == 0) {
                    binding.actionDirective.text = mContext.getString(R.string.therapy_select_exposures_create)
                } else {
                    binding.actionDirective.text = mContext.getString(R.string.therapy_select_exposures)
                }
                // Only items of type 1 count towards the selection
                selected = list
                    .filter { it.type == 1 }
                    .filter { it.selected }
                    .size
                binding.textCaption.text = String.format(
                    mContext.getString(R.string.therapy_exposure_selected),
                    selected
                )
            })
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mAdapter
        binding.btnAddNew.setOnClickListener {
            val bundle = Bundle()
            // A ViewStubFragment is created only to read ROUTE_ADD_TRIGGER, and the current
            // obsession travels with it.
            bundle.putString("id", ViewStubFragment().ROUTE_ADD_TRIGGER)
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem)
            navigator.navigate(
                this,
                R.id.action_exerciseManagementFragment_to_viewStubFragment,
                bundle
            )
        }
        binding.btnAction.isEnabled = true
        binding.btnAction.setOnClickListener {
            // Each row lands in exactly one of the two id lists, so the request carries the full
            // state; with ids 4 and 7 checked and 9 unchecked, select is [4, 7] and deselect is
            // [9].
            val select = mAdapter.mList
                .filter { it.selected }
                .map { it.id }
            val deselect = mAdapter.mList
                .filter { it.selected.not() }
                .map { it.id }
            hierarchyRepository.markExposuresAsCurrent(
                App.mInstance.accessToken,
                select,
                deselect,
                Callback<Any> { result ->
                    if (result is RemoteResponse.Success) {
                        // The response can arrive after the user leaves, so navigation and the
                        // Toast happen only when isFragmentAttached accepts isAdded and the
                        // activity.
                        if (isFragmentAttached(this.isAdded, this.activity)) {
                            navigator.navigate(view, R.id.action_global_main)
                            // When fromFlutter is set, the same global action is navigated a
                            // second time.
                            if (App.mInstance.fromFlutter) {
                                navigator.navigate(view, R.id.action_global_main)
                            }
                        }
                    } else if (result is RemoteResponse.Error) {
                        if (isFragmentAttached(this.isAdded, this.activity)) {
                            Toast.makeText(
                                mContext,
                                R.string.toast_error_connection,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            )
        }
        // Runs last, so the observer and adapter are in place before any data arrives.
        Refresh()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        Timber.d("onSaveInstanceState")
        savedInstanceState.putBoolean(RESTORE, true)
        savedInstanceState.putParcelable(ITEM, mItem)
    }

    private fun Refresh() {
        // When offline, no request is made: the list is hidden and a Toast shown, and the request
        // is not retried unless the view is created again.
        if (App.mInstance.isConnected()) {
            mViewModel.GetItemsRequest(mItem.obsessionID)
        } else {
            showErrorConnectionScreen()
            Toast.makeText(
                mContext,
                R.string.toast_error_connection,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reads mItem.obsession, so it depends on onCreate having set mItem; the caption shows 0 until
     * data loads.
     */
    fun initToolbar() {
        binding.textTitle.text = mItem.obsession
        binding.textCaption.text = String.format(mContext.getString(R.string.therapy_exposure_selected), 0)
        binding.btnBack.setOnClickListener {
            try {
                // An IllegalArgumentException from popping the back stack is logged instead of
                // crashing.
                Navigation.findNavController(view!!).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Returns true only when BUNDLE_NAV_ITEM is present; the cast throws if that entry is not an
     * Obsession.
     */
    fun getData(arguments: Bundle): Boolean {
        if (arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM") != null) {
            mItem = arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM")!! as Obsession
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // The same screen name is sent on start here and on end in onStop.
        App.mInstance.sendScreenStart("therapy_add_exercise_select_exposures")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_add_exercise_select_exposures")
    }

    fun showContentScreen() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    fun showLoadingScreen() {
        binding.recyclerView.visibility = View.GONE
    }

    fun showErrorScreen(message: String) {

    }

    fun showErrorConnectionScreen() {
        binding.recyclerView.visibility = View.GONE
    }

}
