/*
 * Reads the list type and IDs from the arguments once, then on each new view sets up the adapter,
 * the view model and its two observers before the first Refresh. Refresh checks the connection
 * through App.mInstance and either shows the loading layout and asks the view model to fetch, or
 * shows the connection layout. A list result fills the adapter and shows either the list or the
 * empty layout, and an error result shows the error layout with its message. show is the one place
 * that switches among the five state layouts.
 */
package com.belvonix.nocd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.ProgressDataAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentProgressdataBinding
import com.belvonix.nocd.model.ProgressDataViewModel

/**
 * Lists the progress of one trigger: its ERP exercises ("erp", for one exposure) or its SOS
 * episodes, from BUNDLE_PROGRESS_TYPE, BUNDLE_PROGRESS_TRIGGER and BUNDLE_PROGRESS_EXPOSURE.
 */
class ProgressDataFragment : Fragment() {

    private var _binding: FragmentProgressdataBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only code that runs while the
     * view exists may touch it.
     */
    private val binding get() = _binding!!

    internal var navigator = Navigator()

    private lateinit var mAdapter: ProgressDataAdapter
    private lateinit var mViewModel: ProgressDataViewModel

    var type = "erp"
    var triggerID = ""
    var exposureID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no argument the default "erp" stays and fetch later gets true; any other string
        // makes that argument false.
        type = arguments?.getString("BUNDLE_PROGRESS_TYPE") ?: type
        triggerID = arguments?.getString("BUNDLE_PROGRESS_TRIGGER") ?: ""
        exposureID = arguments?.getString("BUNDLE_PROGRESS_EXPOSURE") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgressdataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.btnBack.setOnClickListener { navigator.back(view) }
        binding.layoutError.btnError.setOnClickListener { navigator.back(view) }
        binding.layoutErrorConnection.btnConnection.setOnClickListener { Refresh() }

        mAdapter = ProgressDataAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter

        // The view model belongs to the fragment and outlives its view, so the observers use
        // viewLifecycleOwner and are dropped with each view instead of piling up.
        mViewModel = ViewModelProviders.of(this).get(ProgressDataViewModel::class.java)
        mViewModel.list.observe(viewLifecycleOwner, Observer { list ->
            mAdapter.updateList(list)
            show(if (list.isNotEmpty()) binding.layoutSuccess else binding.layoutEmpty.root)
        })
        mViewModel.error.observe(viewLifecycleOwner, Observer { error ->
            binding.layoutError.textError.text = error.message
            show(binding.layoutError.root)
        })

        // Must come after mViewModel is assigned, since Refresh calls fetch on that lateinit
        // field.
        Refresh()
    }

    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("therapy_progress")
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_progress")
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    fun Refresh() {
        if (App.mInstance.isConnected()) {
            show(binding.layoutLoading.root)
            mViewModel.fetch(type == "erp", triggerID, exposureID)
        } else {
            show(binding.layoutErrorConnection.root)
        }
    }

    /**
     * Shows one of the loading, list, empty, error and connection layouts and hides the others.
     */
    fun show(layout: View) {
        for (v in listOf(binding.layoutLoading.root, binding.layoutSuccess, binding.layoutEmpty.root,
                binding.layoutError.root, binding.layoutErrorConnection.root)) {
            // A view that is not in this list leaves all five hidden.
            v.visibility = if (v == layout) View.VISIBLE else View.GONE
        }
    }
}
