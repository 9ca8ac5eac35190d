/*
 * Shows the summary screen for one trigger: its exposures list, its ERP and SOS statistics, and
 * actions to add an exposure, edit, delete or re-rate distress. onCreate takes the trigger from
 * the navigation arguments into mItem. onViewCreated wires the buttons, the observer and the
 * RecyclerView. onResume calls Refresh, which asks the view model to load the summary by triggerID
 * when the device is online. Each observed summary replaces mItem with the returned trigger and
 * rebuilds the toolbar, so later actions use the latest copy.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvonix.nocd.adapter.ExposureAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentTriggerBinding
import com.belvonix.nocd.databinding.LayoutDistressAdjustmentBinding
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.model.HierarchyTriggerViewModel
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.repository.TriggerSummaryData
import com.belvonix.nocd.utils.DeleteTrigger
import com.belvonix.nocd.utils.hideKeyboard
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import timber.log.Timber

class TriggerFragment : Fragment() {
    lateinit var mContext : Context
    private lateinit var mViewModel: HierarchyTriggerViewModel
    private lateinit var mAdapter: ExposureAdapter
    internal var restore : Boolean = false
    /**
     * Key for the flag that onSaveInstanceState writes and onCreate reads back.
     */
    var RESTORE = "RESTORE"
    internal val mNavigator = Navigator()

    // vars
    private lateinit var mList: ArrayList<Exposure>
    private lateinit var mLayoutManager: LinearLayoutManager
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    private var _binding: FragmentTriggerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Starts as an empty Trigger, is replaced from the arguments in onCreate, and is then replaced
     * by each observed summary.
     */
    private var mItem : Trigger = Trigger()
    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is kept for the layout manager and the offline toast.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
        // Arguments are read on a fresh start and on recreation, so mItem holds the trigger
        // before the view model's observer supplies the fresh one.
        if (savedInstanceState != null){
            restore = savedInstanceState.getBoolean(RESTORE)
            getData(requireArguments())
        }
        else{
            // init arguments
            getData(requireArguments())
        }
    }

    /**
     * Copies the trigger only when the key is present and returns true. Otherwise mItem keeps its
     * current value and false is returned; onCreate ignores the result.
     */
    fun getData(arguments: Bundle) : Boolean{
        if (arguments.getParcelable<Trigger>("BUNDLE_NAV_ITEM") != null) {
            mItem =
                arguments.getParcelable("BUNDLE_NAV_ITEM")!!
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        _binding = FragmentTriggerBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding.btnAdd.setOnClickListener{
            Timber.d (mItem.toString())
            val bundle = Bundle()
            // The route string comes from a new ViewStubFragment instance and travels with the
            // current trigger under the same key that getData reads.
            bundle.putString("id", ViewStubFragment().ROUTE_ADD_EXPOSURE)
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem)
            navigator.navigate(this, R.id.action_triggerFragment_to_viewStubFragment, bundle)
        }
        binding.btnDistress.setOnClickListener{

            val dialogView = LayoutDistressAdjustmentBinding.inflate(LayoutInflater.from(context), view as ViewGroup?, false)
            dialogView.textTitle.text = getString(R.string.how_distress_do_situations_make_you_singluar)
            // The slider opens at the trigger's current anxiety, and the line below enables Done
            // before any touch.
            dialogView.seekbar.progress = mItem.anxiety
            dialogView.btnDone.isEnabled = true
            dialogView.seekbar.onSeekChangeListener = object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {

                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    // After a drag, Done is enabled only for a nonzero value: releasing at 0
                    // disables it, and releasing at 3 enables it.
                    dialogView.btnDone.isEnabled = seekBar!!.progress > 0
                }
            }

            val dialog = AlertDialog.Builder(this.activity as Activity, R.style.AlertDialogTheme)
                .setView(dialogView.root)
                .setOnDismissListener {
                    dialogView.btnDone.isEnabled = dialogView.seekbar.progress != 0
                    hideKeyboard(this.activity as Activity)
                }
                .show()

            // onClick for "Done" button
            dialogView.btnDone.setOnClickListener{
                // Sends the trigger's existing ids and name unchanged, with the slider value as
                // the new anxiety. The dialog is then closed and a reload is requested.
                hierarchyRepository.editTrigger(
                    App.mInstance.accessToken,
                    mItem.obsessionID,
                    mItem.triggerID,
                    mItem.trigger,
                    dialogView.seekbar.progress,
                    Callback()
                )
                dialog.dismiss()
                Refresh()
            }
            dialogView.btnClose.setOnClickListener{
                dialog.dismiss()
            }

        }


        // connect to the view model
        mViewModel = ViewModelProviders.of(this, HierarchyRepositoryFactory("HIERARCHY_TRIGGER", requireActivity().application, hierarchyRepository)).get(HierarchyTriggerViewModel::class.java)
        // The observer is tied to the view's lifecycle, so it stops with the view and is not
        // doubled when the view is recreated.
        mViewModel.GetItem().observe(viewLifecycleOwner, Observer { item ->
            if (item != null) {
                // The empty-state text is shown only when the summary has no exposures.
                if (item.exposures.size > 0){
                    binding.textEmpty.visibility = View.GONE
                }else{
                    binding.textEmpty.visibility = View.VISIBLE
                }
                mAdapter.updateList(item.exposures)
                mItem = item.trigger
                initToolbar()
                initLayout(item)
            }
        })

        // The adapter is created after the observer is registered. LiveData delivers values only
        // once the view lifecycle is started, which happens after this method returns, so mAdapter
        // is set before the observer first uses it.
        mList = arrayListOf()
        mAdapter = com.belvonix.nocd.adapter.ExposureAdapter(
            mList
        )
        mLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = mLayoutManager

        binding.recyclerView.adapter = mAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the bundle so onCreate takes the restore branch.
        outState.putBoolean(RESTORE, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment keeps no views after they are destroyed.
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        // The summary is reloaded on every resume, so returning from the add, edit or stub screens
        // shows fresh data.
        Refresh()
        // Opens the screen event that sendScreenEnd in onStop closes.
        App.mInstance.sendScreenStart("progress_trigger_overview", "user_trigger", mItem.triggerID)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("progress_trigger_overview")
    }


    /**
     * When offline, only a toast is shown. No request is made and the views keep their last data.
     */
    private fun Refresh() {
        // refresh
        if (App.mInstance.isConnected()) {
            mViewModel.GetItemRequest(mItem.triggerID)
        } else Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called at view creation with the argument trigger and again after each update. Each call
     * sets the title and replaces all three listeners, so they capture the current mItem.
     */
    fun initToolbar() {
        binding.textTitle.text = mItem.trigger
        binding.btnBack.setOnClickListener{
            try {
                val navController : NavController = findNavController(requireView())
                navController.popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        binding.btnEdit.setOnClickListener{
            val bundle = Bundle()
            bundle.putInt("id", 4)
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem)
            navigator.navigate(
                this,
                R.id.action_triggerFragment_to_hierarchyEditFragment,
                bundle
            )

        }
        binding.btnDelete.setOnClickListener {
            // Passes the hosting activity, the root view, the shared repository and the trigger
            // id.
            DeleteTrigger(this.activity as Activity, requireView(), hierarchyRepository, mItem.triggerID)
        }
    }

    /**
     * Minutes use integer division: a totalTime of "754" gives 754 / 60 = 12, shown as "12m". Text
     * that is not a number counts as 0 and shows "0m". Averages keep one decimal with HALF_UP:
     * "4.25" becomes "4.3". Locale.US keeps the decimal separator a dot on every device.
     */
    private fun initLayout(item: TriggerSummaryData){
        val f : NumberFormat = NumberFormat.getInstance(Locale.US)
        f.maximumFractionDigits = 1
        f.roundingMode = RoundingMode.HALF_UP

        binding.stat1.text = ((item.erpReview.totalTime.toIntOrNull() ?: 0) / 60).toString() + 'm'
        // The completed count is shown exactly as the server string, without parsing.
        binding.stat2.text = (item.erpReview.totalCompleted)
        binding.stat3.text = f.format((item.erpReview.avgStartDistress.toFloatOrNull() ?: 0f)).toString()
        binding.stat4.text = f.format(item.erpReview.avgEndDistress.toFloatOrNull() ?: 0f).toString()

        // The SOS block uses the same conversions as the ERP block above.
        binding.stat5.text = ((item.sosReview.totalTime.toIntOrNull() ?: 0) / 60).toString() + 'm'
        binding.stat6.text = (item.sosReview.totalCompleted)
        binding.stat7.text = f.format(item.sosReview.avgStartDistress.toFloatOrNull() ?: 0f).toString()
        binding.stat8.text = f.format(item.sosReview.avgEndDistress.toFloatOrNull() ?: 0f).toString()

    }
}
