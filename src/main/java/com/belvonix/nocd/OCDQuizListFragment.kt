/*
 * Shows the user's list of OCD quiz entries and switches the screen between loading, list, empty,
 * error and no-connection panels. onCreate builds the repository, and onViewCreated wires the
 * adapter and observes the ViewModel's list and error LiveData. Every onResume calls Refresh,
 * which starts the ViewModel fetch that feeds the list and, alongside it, a repository call that
 * returns the diagnosis flag and the next reminder time. The error and errorConnection flags
 * record which panel is up, so a show or hide call runs only once. Hide animations finish later,
 * so their callbacks check _binding before touching views.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.OCDQuizListAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentOcdQuizListBinding
import com.belvonix.nocd.model.OCDQuizList
import com.belvonix.nocd.model.OCDQuizListViewModel
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.OCDQuizListData
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.formatISO8601ToCalendarDate

import java.util.TimeZone

import timber.log.Timber

class OCDQuizListFragment: Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window the binding getter
     * throws.
     */
    private var _binding: FragmentOcdQuizListBinding? = null

    /**
     * Application context taken in onCreate, which needs an attached activity; used for
     * animations, the layout manager and toasts.
     */
    private lateinit var mContext: Context

    private lateinit var mAdapter: OCDQuizListAdapter
    private lateinit var mViewModel: OCDQuizListViewModel
    lateinit var repositoryImpl: HierarchyRepositoryImpl

    /**
     * Passed to the adapter at construction; later data reaches the adapter through updateList in
     * the list observer.
     */
    var mList: ArrayList<OCDQuizList> = arrayListOf()
    /**
     * True while the error panel is shown; showError and hideError check it so animations and
     * listeners are not started twice.
     */
    var error = false
    /**
     * Same guard for the no-connection panel.
     */
    var errorConnection = false

    internal var navigator = Navigator()

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity!!.applicationContext
        repositoryImpl = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's view is attached by the fragment manager.
        _binding = FragmentOcdQuizListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending animation and network callbacks check _binding and stop once it is null here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On first creation error is false, so the hideError call inside showLoading does nothing.
        showLoading()

        binding?.toolbarTherapy?.btnBack?.setOnClickListener {
            try {
                // Failures of this exception type are logged instead of crashing.
                Navigation.findNavController(view).popBackStack()
            }catch (e:IllegalArgumentException){
                Timber.e(e)
            }

        }

        binding?.ybocsListButton?.setOnClickListener {
            navigator.navigate(view, R.id.action_OCDQuizListFragment_to_OCDQuizFragment)
        }

        mAdapter = OCDQuizListAdapter(mList = mList)
        // Scoped to the fragment, so the ViewModel outlives view recreation, while the observers
        // below use viewLifecycleOwner and are removed with the view.
        mViewModel = ViewModelProviders.of(this).get(OCDQuizListViewModel::class.java)
        val list = mViewModel.list
        // A list of 3 items calls showContent; an empty list calls showEmpty.
        list.observe(viewLifecycleOwner, Observer<List<OCDQuizList>> { it ->
            mAdapter.updateList(it)
            if (it.size > 0) {
                showContent()
            } else {
                showEmpty()
            }
        })

        // An empty message falls back to the generic error text in showError.
        mViewModel.error.observe(viewLifecycleOwner, Observer {
            showError(it.message)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter

        // Read once per view creation, so a diagnosis saved later by Refresh changes this label
        // only after the view is recreated.
        if(!App.mInstance.ocdDiagnosis){
            binding.labelSeverity.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the quiz screen reloads the list.
        if(App.mInstance.isConnected()){
            Refresh()
        }else{
            showErrorConnection()
        }

    }

    /**
     * Connectivity is checked again because hideError and the connection retry button also call
     * this. The fetch and the repository request run separately.
     */
    fun Refresh() {
        if(App.mInstance.isConnected()) {
            mViewModel.fetch()
            repositoryImpl.getOCDQuizListData(App.mInstance.accessToken, Callback<OCDQuizListData> {
                when (it) {
                    is RemoteResponse.Success -> {
                        // Stores the diagnosis only when it differs from the saved value.
                        if(App.mInstance.ocdDiagnosis != it.success.diagnosis){
                            App.mInstance.saveOCDDiagnosis(it.success.diagnosis)
                        }
                        if(it.success.next_reminder_utc_time.isNotBlank()){
                            // A blank time leaves the current text; the time is formatted in UTC,
                            // and _binding?. skips the update if the view is gone.
                            _binding?.textScheduled?.text = formatISO8601ToCalendarDate(it.success.next_reminder_utc_time, TimeZone.getTimeZone("UTC"))
                        }
                    }
                    is RemoteResponse.Error -> if (_binding != null) showError(it. error.message)
                }
            })

        }else{
            showErrorConnection()
        }
    }

    /**
     * Each show* method makes one layout visible and hides the others. showLoading calls
     * hideError() with refresh left at true, so if the error panel is up, another Refresh runs
     * once its fade-out ends. showContent and showEmpty hide the panel without refreshing.
     */
    fun showLoading() {
        binding.layoutLoading.root.visibility = View.VISIBLE
        hideError()
        hideErrorConnection()
        binding.recyclerView.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE

    }

    fun showContent() {
        binding.recyclerView.visibility = View.VISIBLE
        // refresh = false matters here: content usually arrives after a Refresh, and a refreshing
        // hide would start another one.
        hideError(refresh = false)
        hideErrorConnection()
        binding.layoutLoading.root.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE

    }

    fun showEmpty() {
        binding.layoutEmpty.root.visibility = View.VISIBLE
        hideError(refresh = false)
        hideErrorConnection()
        binding.recyclerView.visibility = View.GONE
        binding.layoutLoading.root.visibility = View.GONE

    }

    fun showError(text:String) {

        if (!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE

            val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animation)

            val animation2 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animation2)

            // The retry button hides the panel and refreshes after the fade; the close button only
            // hides it.
            binding.layoutError.btnError.setOnClickListener {
                hideError()
            }
            binding.layoutError.btnDialogClose.setOnClickListener {
                hideError(refresh = false)
            }

            // An empty message shows the generic toast_error string instead.
            if(text != ""){
                binding.layoutError.textErrorDescription.text = text
            }else{
                binding.layoutError.textErrorDescription.text = getString(R.string.toast_error)
            }

        }

    }

    fun hideError(refresh: Boolean = true) {

        if (error) {
            error = false
            // One fade_out animation is started on both the background and the card; the listener
            // added to it hides the panel root and optionally refreshes.
            val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // The view may have been destroyed during the fade.
                    if (_binding == null) return
                    binding.layoutError.root.visibility = View.GONE
                    if (refresh) {
                        Refresh()
                    }
                }
            })
            binding.layoutError.layoutCardError.startAnimation(animation)
        }

    }

    fun showErrorConnection() {

        if (!errorConnection) {
            errorConnection = true

            binding.layoutErrorConnection.root.visibility = View.VISIBLE

            val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(animation)

            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                // Refreshes and hides the panel only if the device is connected again; otherwise a
                // toast explains the problem and the panel stays.
                if (App.mInstance.isConnected()) {
                    Refresh()
                    hideErrorConnection()
                } else {
                    Toast.makeText(
                        mContext,
                        getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Hides the spinner so only the no-connection panel is visible.
            binding.layoutLoading.root.visibility = View.GONE

        }

    }

    fun hideErrorConnection() {

        if (binding.layoutErrorConnection != null) {
            if (errorConnection) {
                errorConnection = false
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
                // The root stays visible until the fade ends, then is set to GONE.
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        if (_binding == null) return
                        binding.layoutErrorConnection.root.visibility = View.GONE
                    }
                })
                binding.layoutErrorConnection.root.startAnimation(animation)
            }

        }

    }
}
