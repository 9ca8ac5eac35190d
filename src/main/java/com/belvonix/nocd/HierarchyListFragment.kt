/*
 * Shows the user's hierarchies in a two-column grid backed by a view model, with back and add
 * buttons wired to navigation. onCreate builds the repository from the app's network manager and
 * monitoring objects and reads a restore flag. onViewCreated then obtains the view model, sends
 * each list it emits into the adapter, and starts a load. Screen start and end events are reported
 * in onResume and onStop.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.TherapyHierarchyAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentHierarchyListBinding
import com.belvonix.nocd.model.HierarchyObsessionViewModel
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession

import timber.log.Timber

class HierarchyListFragment : Fragment() {

    private lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mContext: Context
    private lateinit var mViewModel: HierarchyObsessionViewModel
    private lateinit var mAdapter: TherapyHierarchyAdapter
    private lateinit var mList: ArrayList<Obsession>

    private var _binding: FragmentHierarchyListBinding? = null
    /**
     * Non-null access to _binding; it throws if used before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    /**
     * Becomes true on any recreation from saved state, because onSaveInstanceState always stores
     * true under RESTORE.
     */
    internal var restore: Boolean = false
    val RESTORE: String = "RESTORE"

    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The application context is used for the layout manager and toasts; the !! throws if no
        // activity is attached.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        savedInstanceState?.let {
            restore = savedInstanceState.getBoolean(RESTORE)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHierarchyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.btnBackThick.setOnClickListener {
            try {
                // An IllegalArgumentException from this call is logged instead of propagating.
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        binding.btnAdd.setOnClickListener {
            val bundle = Bundle()
            // The route key is read from a new ViewStubFragment instance and sent to the
            // destination under "id".
            bundle.putString("id", ViewStubFragment().ROUTE_ADD_HIERARCHY)
            navigator.navigate(
                view,
                R.id.action_hierarchyListFragment_to_viewStubFragment,
                bundle,
            )
        }

        mList = ArrayList()
        mViewModel = ViewModelProviders.of(
            this,
            HierarchyRepositoryFactory("HIERARCHY_OBSESSION", activity!!.application, hierarchyRepository)
        )
            .get(HierarchyObsessionViewModel::class.java)

        // The view lifecycle has not started yet, so updates arrive only after mAdapter is
        // assigned below; list!! throws on a null emission.
        mViewModel.GetItems().observe(viewLifecycleOwner, { list ->
            mAdapter.updateList(list!!)
        })

        mAdapter = TherapyHierarchyAdapter(mList)
        // GridLayoutManager with two spans, stored in the LinearLayoutManager field.
        mLayoutManager = GridLayoutManager(mContext, 2)

        binding.recyclerView.layoutManager = mLayoutManager

        binding.recyclerView.adapter = mAdapter

        Refresh()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESTORE, true)
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("therapy_my_hierarchies")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_my_hierarchies")
    }

    /**
     * Loads only when the app reports a connection; otherwise it shows a short error toast and
     * does not retry.
     */
    private fun Refresh() {
        if (App.mInstance.isConnected()) {
            mViewModel.GetObsessions()
        } else {
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

}
