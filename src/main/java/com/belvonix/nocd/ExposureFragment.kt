/*
 * Shows one exposure's ERP summary and lets the user edit, delete or navigate away from it.
 * onCreate takes the exposure from the fragment arguments and builds the repository. onViewCreated
 * wires the buttons and creates the ViewModel. Each onResume calls Refresh, which asks the
 * ViewModel for the summary. The observer then replaces mItem with the returned exposure and
 * redraws the title, stats and ERP button label. mViewModel is only assigned in onViewCreated, so
 * Refresh must not run before that callback.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentExposureBinding
import com.belvonix.nocd.databinding.LayoutDistressAdjustmentBinding
import com.belvonix.nocd.model.HierarchyExposureViewModel
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.ExposureSummaryData
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.utils.DeleteExposure
import com.belvonix.nocd.utils.hideKeyboard
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

import timber.log.Timber

class ExposureFragment : Fragment() {
    private var _binding: FragmentExposureBinding? = null
    /**
     * The non-null accessor throws a NullPointerException if used before onCreateView assigns
     * _binding.
     */
    private val binding get() = _binding!!
    lateinit var mContext: Context
    private var mList: ArrayList<Exposure>? = null
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    private lateinit var mViewModel: HierarchyExposureViewModel
    internal var restore = false
    var RESTORE = "RESTORE"
    internal val mNavigator = Navigator()
    private var mItem: Exposure = Exposure()
    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the application context, which Refresh later uses to show its offline Toast.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
        // The exposure is read from the arguments both on a fresh start and after a restore.
        if (savedInstanceState != null) {
            // RESTORE is only written as true by onSaveInstanceState, so this flag is true
            // whenever a saved state exists.
            restore = savedInstanceState.getBoolean(RESTORE)
            getData(requireArguments())
        } else {
            val bundle = requireArguments()
            getData(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExposureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        // add to / remove from ERP exercises button
        binding.btnAdd.setOnClickListener {
            // Stays disabled until the lambda passed as Callback re-enables it, so a second tap
            // cannot send a duplicate mark or unmark request.
            binding.btnAdd.isEnabled = false
            // The current ERP flag of mItem picks the request: not current marks the exposure,
            // current unmarks it.
            if (!mItem.currentERP){
                hierarchyRepository.markExposureAsCurrent(App.mInstance.accessToken, mItem.exposureID, Callback {
                        Refresh()
                    binding.btnAdd.isEnabled = true
                })
            }else{
                hierarchyRepository.unmarkExposureAsCurrent(App.mInstance.accessToken, mItem.exposureID, Callback {
                    Refresh()
                    binding.btnAdd.isEnabled = true
                })
            }

        }

        // edit distress button
        binding.btnDistress.setOnClickListener {
            // The parent is passed only for layout parameters; attachToRoot is false because the
            // AlertDialog hosts this view.
            val viewBinding = LayoutDistressAdjustmentBinding.inflate(
                LayoutInflater.from(context),
                view as ViewGroup,
                false
            )
            viewBinding.textTitle.setText(getString(R.string.how_distress_do_situations_make_you_singluar))
            // The dialog opens at the exposure's stored anxiety value.
            viewBinding.seekbar.setProgress(mItem.anxiety)
            viewBinding.btnDone.isEnabled = true

            viewBinding.seekbar.setOnSeekChangeListener(object : OnSeekChangeListener{
                override fun onStopTrackingTouch(seekbar: IndicatorSeekBar?) {
                    // After each drag ends, Done is enabled only for a value above 0. Because it
                    // starts enabled, an unchanged value can still be saved.
                    viewBinding.btnDone.isEnabled = seekbar!!.progress > 0
                }

                override fun onSeeking(seekparams: SeekParams?) {
                }
                override fun onStartTrackingTouch(seekbar: IndicatorSeekBar?) {
                }

            })

            val dialog: AlertDialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                .setView(viewBinding.root)
                .setOnDismissListener {
                    hideKeyboard(activity!!)
                }
                .show()
            viewBinding.btnDone.setOnClickListener {
                // Sends the seekbar value as the exposure's new anxiety, keeping the existing text
                // and ids.
                hierarchyRepository.editExposure(
                    App.mInstance.accessToken,
                    mItem.obsessionID,
                    mItem.triggerID,
                    mItem.exposureID,
                    mItem.exposure,
                    viewBinding.seekbar.progress,
                    Callback(),
                )
                dialog.dismiss()
                // Runs right after the edit request is sent, without waiting for its Callback.
                Refresh()
            }
            viewBinding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
        }

        mList = ArrayList()
        mViewModel = ViewModelProviders.of(
            this,
            HierarchyRepositoryFactory(
                "HIERARCHY_EXPOSURE",
                requireActivity().application,
                hierarchyRepository
            )
        ).get(HierarchyExposureViewModel::class.java)

        // Bound to the view lifecycle, so updates stop when the view is destroyed. A null result
        // leaves the screen as it is.
        mViewModel.GetItem().observe(viewLifecycleOwner,{ data: ExposureSummaryData? ->
            if (data != null){

                mItem = data.exposure
                // Called again so the title and the edit and delete listeners use the exposure
                // returned by the server.
                initToolbar()
                initLayout(data)
                if (data.exposure.currentERP){
                    binding.btnAdd.text = "Remove from ERP Exercises"
                }else{
                    binding.btnAdd.text = "Add to ERP Exercises"
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESTORE, true)
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, so changes made on the edit screen show up after returning. The
        // analytics event carries the current exposureID.
        Refresh()
        App.mInstance.sendScreenStart("progress_exposure_overview","exposure_messages",mItem.exposureID)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("progress_exposure_overview")
    }


    fun Refresh() {
        if (App.mInstance.isConnected()) {
            // When offline, no request is made and the screen keeps its last data.
            mViewModel.GetItemRequest(mItem.exposureID)
        } else {
            Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }

    fun initToolbar() {
        binding.textTitle.text = mItem.exposure

        // back button
        binding.btnBack.setOnClickListener {
            // A navigation failure is logged instead of crashing the fragment.
            try{
                Navigation.findNavController(requireView()).popBackStack()
            }catch (e: IllegalArgumentException){
                Timber.e(e)
            }
        }
        binding.btnEdit.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("id",5)
            // Passes the current exposure to the edit screen under the same key that getData
            // reads.
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem)
            navigator.navigate(
                this,
                R.id.action_exposureFragment_to_hierarchyEditFragment,
                bundle
            )
        }

        binding.btnDelete.setOnClickListener {
            // Passes the activity, view and repository so the delete flow can run its request and
            // navigate from here.
            DeleteExposure(
                activity!!,
                requireView(),
                hierarchyRepository,
                mItem.exposureID,
            )
        }
    }

    private fun initLayout(item: ExposureSummaryData) {
        // With Locale.US, at most one fraction digit and HALF_UP, 3.25 formats as "3.3" and 4.0 as
        // "4".
        val df = NumberFormat.getInstance(Locale.US)
        df.maximumFractionDigits = 1
        df.roundingMode = RoundingMode.HALF_UP

        // Integer division truncates: "125" gives "2m", and text that does not parse gives "0m".
        binding.stat1.text = "${(item.erpReview.totalTime.toIntOrNull() ?: 0) / 60}m"
        binding.stat2.text = item.erpReview.totalCompleted
        // Averages that do not parse fall back to 0 and show "0".
        binding.stat3.text = "${df.format(item.erpReview.avgStartDistress.toFloatOrNull() ?: 0)}"
        binding.stat4.text = "${df.format(item.erpReview.avgEndDistress.toFloatOrNull() ?: 0)}"
    }

    /**
     * Returns true and replaces mItem when the arguments hold an exposure. Otherwise mItem keeps
     * its default Exposure() and the method returns false.
     */
    fun getData(arguments: Bundle): Boolean {
        if (arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM") != null) {
            mItem = arguments.getParcelable("BUNDLE_NAV_ITEM")!!
            return  true
        }
        return  false
    }
}
