/*
 * Shows one exposure exercise tile: a header title and gradient, four stats, and buttons that open
 * related screens. On first creation the tile comes from the fragment arguments; after recreation
 * it comes from saved state. It is then replaced each time the view model's live item emits a
 * non-null value. Every onResume, and every distress edit, calls Refresh, which asks the view
 * model to reload the tile by exposure ID when connected; the observer then redraws the title and
 * stats. Delete goes through RemoveExercise and pops back only while the fragment is still
 * attached.
 */
package com.belvonix.nocd

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.HierarchyAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentExerciseBinding
import com.belvonix.nocd.databinding.LayoutDistressAdjustmentBinding
import com.belvonix.nocd.interfaces.SuccessInterface
import com.belvonix.nocd.model.ExerciseTileViewModel
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.model.HierarchyWrapper
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.utils.ColorPairs
import com.belvonix.nocd.utils.RemoveExercise
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import timber.log.Timber

class ExerciseFragment : Fragment() {

    private var _binding: FragmentExerciseBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, that is, before onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!

    // view model
    private lateinit var mViewModel: ExerciseTileViewModel

    // context
    lateinit var mContext: Context

    // recycler
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mList: ArrayList<HierarchyWrapper>

    // data
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    /**
     * Read from saved state in onCreate; onSaveInstanceState always writes it as true.
     */
    internal var restore = false
    /**
     * RESTORE and ITEM are the keys for this fragment's saved-state bundle.
     */
    val RESTORE = "RESTORE"
    val ITEM = "ITEM"
    /**
     * Starts as a default tile until getData or saved state replaces it; initToolbarBackground
     * treats an empty exposureID as this default.
     */
    private var mItem: ExposureTile = ExposureTile()

    // navigation
    internal var navigator = Navigator()

    private lateinit var mAdapter: HierarchyAdapter

    /**
     * The !! calls throw if there is no activity, or if there are no arguments on first creation.
     * A missing BUNDLE_NAV_DATA entry only leaves the default tile in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // null check
        mContext = activity?.applicationContext!!

        // One repository instance, built from app-wide managers, is shared by delete, distress
        // edit and the view model factory.
        hierarchyRepository =
            HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        // load data for view
        if (savedInstanceState != null) {

            restore = savedInstanceState!!.getBoolean(RESTORE)
            // Saved state takes priority over arguments; the !! holds because onSaveInstanceState
            // always writes ITEM.
            mItem = savedInstanceState!!.getParcelable<ExposureTile>(ITEM)!!

        } else {

            // main item
            getData(arguments!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentExerciseBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // action listeners
        binding.btnAction.setOnClickListener {
            val bundle = Bundle()
            // The recording prompt flag goes under BUNDLE_NAV_ITEM as a boolean, while the
            // exposure goes under BUNDLE_NAV_DATA.
            bundle.putBoolean("BUNDLE_NAV_ITEM", mItem.displayRecordingPrompt)
            bundle.putParcelable("BUNDLE_NAV_DATA", mItem.exposure)
            navigator.navigate(
                view,
                R.id.action_exerciseFragment_to_therapyStartFragment,
                bundle
            )
        }

        binding.btnBack.setOnClickListener {

            // back
            try {
                // findNavController throws IllegalArgumentException when the view has no
                // NavController, so that case is logged and the tap does nothing.
                Navigation.findNavController(view).popBackStack()
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex);
            }
        }

        binding.btnEdit.setOnClickListener {

            var id = 5

            // load data
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem.exposure)

            // navigate
            navigator.navigate(
                this@ExerciseFragment,
                R.id.action_exerciseFragment_to_hierarchyEditFragment,
                bundle)
        }

        binding.btnDelete.setOnClickListener {

            // Callback for RemoveExercise. On success it pops back only if isFragmentAttached
            // passes, so navigation is not attempted from a detached fragment.
            val o = object: SuccessInterface {
                override fun onSuccess() {

                    when (true) {
                        (isFragmentAttached(isAdded, activity)) -> {
                            try {
                                Navigation.findNavController(view).popBackStack()
                            } catch (ex: IllegalArgumentException) {
                                Timber.e(ex)
                            }
                        }
                        else -> {}
                    }
                }

                override fun onFailure() {
                    Toast.makeText(mContext, getString(R.string.toast_error),
                        Toast.LENGTH_SHORT).show()
                }
            }

            // activity!! throws if the fragment is detached when delete is tapped; only the
            // exposure ID identifies what is removed.
            RemoveExercise(activity!!, view, hierarchyRepository,
                mItem.exposure.exposureID, o)

        }

        binding.btnSchedule.setOnClickListener {

            // load data
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_NAV_ITEM", mItem.exposure)

            // navigate
            navigator.navigate(
                view,
                R.id.action_exerciseFragment_to_exerciseScheduleFragment,
                bundle
            )
        }

        binding.btnProgress.setOnClickListener {

            // load data
            val bundle = Bundle()
            // The progress screen receives plain strings: the type "erp" plus the trigger and
            // exposure IDs, not the parcelable exposure.
            bundle.putString(
                "BUNDLE_PROGRESS_TYPE",
                "erp"
            )
            bundle.putString(
                "BUNDLE_PROGRESS_TRIGGER",
                mItem.exposure.triggerID
            )
            bundle.putString(
                "BUNDLE_PROGRESS_EXPOSURE",
                mItem.exposure.exposureID
            )

            // navigate
            navigator.navigate(
                view,
                R.id.action_exerciseFragment_to_progressDataFragment,
                bundle
            )
        }

        binding.btnHierarchy.setOnClickListener {

            // load data
            val bundle = Bundle()
            // The hierarchy screen gets an Obsession built only from the exposure's obsessionID.
            bundle.putParcelable("BUNDLE_NAV_ITEM",
                Obsession(mItem.exposure.obsessionID)
            )

            // navigate
            navigator.navigate(
                view,
                R.id.action_exerciseFragment_to_hierarchyFragment,
                bundle
            )
        }

        binding.btnMessage.setOnClickListener {

            // load data
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_NAV_DATA", mItem.exposure)

            // navigate
            navigator.navigate(
                view,
                R.id.action_exerciseFragment_to_exerciseMessageFragment,
                bundle
            )
        }

        binding.btnLooptape.setOnClickListener {

            // load data
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_NAV_DATA", mItem.exposure)

            // navigate
            navigator.navigate(
                view,
                R.id.action_exerciseFragment_to_looptapeFragment,
                bundle
            )
        }

        binding.btnDistress.setOnClickListener {

            // inflate layout
            var distressBinding = LayoutDistressAdjustmentBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

            // text
            distressBinding.textTitle.setText(getString(R.string.how_distress_do_situations_make_you_singluar))

            // load data
            distressBinding.seekbar.setProgress(mItem.exposure.anxiety)
            // Done starts enabled even if the stored anxiety is 0. After a drag it follows the
            // rule progress > 0, so sliding to 0 disables it.
            distressBinding.btnDone.setEnabled(true)

            // listen for seekbar change
            distressBinding.seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {

                override fun onStopTrackingTouch(seekbar: IndicatorSeekBar?) {
                    // seekbar!! assumes the library always passes the bar that stopped tracking.
                    distressBinding.btnDone.setEnabled(seekbar!!.progress > 0)
                }
                override fun onSeeking(seekParams: SeekParams?) {

                }
                override fun onStartTrackingTouch(seekbar: IndicatorSeekBar?) {

                }
            })

            // build alert dialog
            val builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                .setView(distressBinding.root)
                .setOnDismissListener {
                    // On any dismissal, including Done and close, the button state is recomputed
                    // from the final progress and the keyboard is hidden.
                    distressBinding.btnDone.setEnabled(distressBinding.seekbar.progress != 0)
                    hideKeyboard(activity!!)
                }
                .show()

            // done action
            distressBinding.btnDone.setOnClickListener {

                // call api
                hierarchyRepository.editExposure(
                    App.mInstance.accessToken,
                    mItem.exposure.obsessionID,
                    mItem.exposure.triggerID,
                    mItem.exposure.exposureID,
                    mItem.exposure.exposure,
                    distressBinding.seekbar.progress,
                    Callback())

                // dismiss
                builder.dismiss()
                // Issued right after editExposure, without waiting on its Callback, so the reload
                // asks the view model for the tile by the same exposure ID.
                Refresh()
            }

            // cancel action
            distressBinding.btnClose.setOnClickListener {

                // dismiss
                builder.dismiss()
            }
        }


        // objects
        mList = ArrayList()
        // The factory is keyed "EXPOSURE_TILE" and scoped to this fragment, so the view model and
        // its live item outlive view recreation.
        val application = activity!!.application
        mViewModel =
            ViewModelProviders.of(
                this,
                HierarchyRepositoryFactory(
                    "EXPOSURE_TILE", application,
                    hierarchyRepository
                )
            ).get(ExerciseTileViewModel::class.java)
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. Null results are
        // skipped. Title and stats are redrawn, but the gradient is not.
        mViewModel.GetItem().observe(viewLifecycleOwner, { result ->
            if (result != null) {
                mItem = result

                initToolbar()
                initLayout()
            }
        })
        // The adapter and layout manager are built over the empty mList.
        mAdapter = HierarchyAdapter(mList)
        mLayoutManager = LinearLayoutManager(mContext)

        // init
        initToolbar()
        // The gradient is drawn only here, from whatever tile is known when the view is created.
        initToolbarBackground()
        initLayout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(RESTORE, true)
        // Saving the latest tile lets a recreated screen show the last loaded values before its
        // own Refresh returns.
        outState.putParcelable(ITEM, mItem)
    }

    /**
     * Runs on every return to the screen, so stats are reloaded after visiting edit, schedule or
     * therapy screens.
     */
    override fun onResume() {
        super.onResume()

        // analytics
        App.mInstance.sendScreenStart("therapy_exercise_overview")

        // refresh
        Refresh()
    }

    override fun onStop() {
        super.onStop()

        // analytics
        App.mInstance.sendScreenEnd("therapy_exercise_overview")
    }

    /**
     * When offline, only a toast is shown and mItem keeps its current values. Otherwise the result
     * arrives later through the GetItem observer.
     */
    private fun Refresh() {

        // refresh
        if (App.mInstance.isConnected()) {
            mViewModel.GetItemRequest(mItem.exposure.exposureID)

        } else {
            Toast.makeText(mContext, R.string.toast_error_connection,
                Toast.LENGTH_SHORT).show()
        }
    }

    fun initToolbar() {

        // text
        binding.textTitle.setText(mItem.exposure.exposure)
    }

    /**
     * Color pair 0 is used for the default tile (empty exposureID); a loaded tile uses its
     * colorID.
     */
    fun initToolbarBackground() {

        // set background gradient
        var value = ColorPairs.getColor(0)
        if(mItem.exposure.exposureID.length > 0) {
            value = ColorPairs.getColor(mItem.colorID)
        }

        // create
        val colors = intArrayOf(
            ContextCompat.getColor(mContext, value.end),
            ContextCompat.getColor(mContext, value.start),
        )
        // The end color is placed first and the start color second, so the top edge shows end and
        // the bottom edge shows start.
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        gradient.apply {
            // 190 out of 255 makes the header about 75% opaque.
            alpha = 190
        }

        // set
        binding.layoutHeader.background = gradient
    }

    private fun initLayout() {

        // stats
        binding.stat1.setText("${mItem.dayProgress}/${mItem.dayGoal}")
        binding.stat2.setText("${mItem.totalSessions}")
        binding.stat3.setText("${mItem.lastAnxiety}")
        // The value is divided by 60 and given an "m" suffix. With an integer field the remainder
        // is dropped, so 150 shows "2m".
        binding.stat4.setText("${mItem.lastExerciseDuration / 60}m")
    }

    /**
     * Returns true and replaces mItem only when BUNDLE_NAV_DATA holds a tile; otherwise it returns
     * false and mItem is unchanged.
     */
    fun getData(arguments: Bundle) : Boolean {

        if(arguments.getParcelable<ExposureTile?>("BUNDLE_NAV_DATA") != null) {

            mItem = arguments.getParcelable<ExposureTile?>("BUNDLE_NAV_DATA")!!
            return true
        }
        return false
    }
}
