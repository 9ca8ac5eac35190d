/*
 * Lists the user's existing obsessions so one can be picked for a new exercise, and offers a
 * button to create a new obsession instead. onCreate builds the repository, and onViewCreated
 * wires the buttons, adapter and view model, observes the item list and then calls Refresh to
 * request data. The observer shows or hides the list and its title depending on whether any items
 * arrived. Tapping an item opens exercise management with that Obsession, and screen start and end
 * events are reported from onResume and onStop.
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.ChoiceAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.LayoutExerciseObsessionSelectionBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.Choice
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.model.ObsessionTherapyViewModel
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession

import timber.log.Timber

class ExerciseSelectObsessionListFragment : Fragment() {
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    lateinit var mContext: Context
    internal var restore = false
    private var _binding: LayoutExerciseObsessionSelectionBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used after onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!
    val RESTORE = "RESTORE"
    private lateinit var mViewModel: ObsessionTherapyViewModel
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: ChoiceAdapter
    private lateinit var mList: ArrayList<Choice>
    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context lets mContext outlive the hosting activity; the !! throws if the
        // fragment is not attached yet.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        if (savedInstanceState != null) {
            // Because onSaveInstanceState always writes true, any recreated instance gets restore
            // = true.
            restore = savedInstanceState.getBoolean(RESTORE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutExerciseObsessionSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener {
            try {
                navigator.back(view)
                if (App.mInstance.fromFlutter) {
                    // When the screen was reached from the Flutter side, it also jumps to the
                    // global main destination after popping back.
                    navigator.navigate(view, R.id.action_global_main)
                }
            } catch (e: IllegalArgumentException) {
                // A navigation failure is only logged, so the click has no visible effect.
                Timber.e(e)
            }
        }

        binding.btnAdd.setOnClickListener {
            val bundle = Bundle()
            // A ViewStubFragment is created here only to read its route constant, which tells the
            // stub screen to open the add-hierarchy flow.
            bundle.putString("id", ViewStubFragment().ROUTE_ADD_HIERARCHY)
            navigator.navigate(view, R.id.action_exerciseSelectObsessionListFragment_to_viewStubFragment, bundle)
        }

        mList = ArrayList()
        mAdapter = ChoiceAdapter(mList, object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                // Each Choice is expected to carry an Obsession in data; any other payload throws
                // a ClassCastException here.
                val obsession = (data as Choice).data as Obsession
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_NAV_ITEM", obsession)

                navigator.navigate(
                    this@ExerciseSelectObsessionListFragment, R.id.action_exerciseSelectObsessionListFragment_to_exerciseManagementFragment, bundle
                )
            }
        })

        val application = this.activity!!.application
        // The view model is scoped to this fragment and built by the factory with the "OBSESSION"
        // key, so it survives configuration changes.
        mViewModel = ViewModelProviders.of(
            this, HierarchyRepositoryFactory(
                "OBSESSION", application, hierarchyRepository
            )
        ).get(ObsessionTherapyViewModel::class.java)

        // Until the first list arrives, the empty-state layout is shown.
        binding.recyclerView.visibility = View.GONE
        binding.existingTitle.visibility = View.GONE
        binding.newObsessionTitle.text = view.context.getString(R.string.for_new_obsession_create)

        (mViewModel.GetItems()).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val list = it as ArrayList<Choice>
            mAdapter.updateList(list)

            // An empty result keeps the list hidden and shows the create prompt, while for example
            // three items show the list with the shorter title.
            if (list.size == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.existingTitle.visibility = View.GONE
                binding.newObsessionTitle.text = mContext.getString(R.string.for_new_obsession_create)
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.existingTitle.visibility = View.VISIBLE
                binding.newObsessionTitle.text = mContext.getString(R.string.for_new_obsession)
            }
        })


        //setup the recycler view
        mLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mAdapter
        // Refresh runs after the observer is attached, so the fetched obsessions reach the
        // adapter.
        Refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESTORE, true)
    }


    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("therapy_add_exercise_select_obsession")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_add_exercise_select_obsession")
    }

    private fun Refresh() {
        if (App.mInstance.isConnected()) {
            mViewModel.GetObsessions()
        } else {
            // When offline, no request is made and the list keeps whatever it last showed.
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }
}
