/*
 * Shows the therapy home screen by fetching a TherapyMain from the hierarchy repository and
 * rebuilding a container of cards from it. onCreate builds the repositories and, for authorized
 * users, runs an audio-restore handler. onViewCreated wires the back button and calls Refresh,
 * whose success callback stores therapyData and calls initLayout only while the fragment is
 * attached and has a view. Between onStart and onStop the fragment receives ActionEvents from
 * EventBus, which open the exposure menu or complete an exposure; a successful completion runs
 * Refresh again. therapyData is lateinit and set only by Refresh, so initLayout and autoScroll
 * need a successful fetch first.
 */
package com.belvonix.nocd

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.appbar.AppBarLayout
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentTherapyBinding
import com.belvonix.nocd.handler.TherapyRestoreAudioHandler
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.BottomMenuClickInterface
import com.belvonix.nocd.interfaces.SuccessInterface
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TherapyMain
import com.belvonix.nocd.ui.InflateCard1
import com.belvonix.nocd.ui.InflateCard2
import com.belvonix.nocd.ui.InflateCard3
import com.belvonix.nocd.ui.InflateCard4
import com.belvonix.nocd.ui.InflateExercises
import com.belvonix.nocd.ui.InflateHeader1
import com.belvonix.nocd.ui.InflateHeader2
import com.belvonix.nocd.ui.InflateHeader3
import com.belvonix.nocd.ui.InflateHeader4
import com.belvonix.nocd.ui.InflateHierarchyLink
import com.belvonix.nocd.ui.RoundedBottomSheetDialogFragment
import com.belvonix.nocd.utils.RemoveExercise
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.isFragmentAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class TherapyFragment : Fragment() {
    private var _binding: FragmentTherapyBinding? = null

    // Only valid after onCreateView.
    private val binding get() = _binding!!
    /**
     * Used both to go back from the toolbar and to open the hierarchy edit screen from the
     * exposure menu.
     */
    internal var navigator = Navigator()
    /**
     * Assigned only in Refresh's success callback, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var therapyData: TherapyMain
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    lateinit var communityRepositoryImpl: CommunityRepositoryImpl
    /**
     * Application context captured in onCreate; toasts and the inflate helpers use it instead of
     * the activity.
     */
    lateinit var mContext: Context
    lateinit var sharedPref: SharedPreferences

    internal lateinit var mAppBarLayout: AppBarLayout
    /**
     * Container that initLayout empties and refills on every successful refresh; assigned in
     * onViewCreated.
     */
    lateinit var viewStubLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if onCreate runs while no activity is attached.
        mContext = activity?.applicationContext!!
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)

        hierarchyRepository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
        communityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl

        // The restore handler shares this fragment's repository and preferences and is run once
        // per onCreate, only for authorized users.
        if (App.mInstance.isAuthorized()) {
            val therapyRestoreAudioHandler =
                TherapyRestoreAudioHandler(mContext, hierarchyRepository, sharedPref)
            therapyRestoreAudioHandler.handleEvent("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentTherapyBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStubLayout = view.findViewById<LinearLayout>(R.id.layout_viewstub)
        initToolbar()

        // Runs after the toolbar is wired; the fetch is asynchronous, and its callback checks for
        // a view before building the layout.
        Refresh()

    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events are delivered only while the
        // fragment is started; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Closes the analytics screen that onResume opens.
        App.mInstance.sendScreenEnd("therapy_home")
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Closes screens from other therapy flows that may lead back here before therapy_home is
        // opened below.
        App.mInstance.sendScreenEnd("therapy_onboarding_1_end")
        App.mInstance.sendScreenEnd("therapy_onboarding_2_end")
        App.mInstance.sendScreenEnd("therapy_onboarding_3_select_compulsions")
        App.mInstance.sendScreenEnd("therapy_onboarding_4_end")
        App.mInstance.sendScreenEnd("therapy_exercise_progress_graph")
        App.mInstance.sendScreenStart("therapy_home")
        // Only a warning; the refresh already started in onViewCreated is not cancelled.
        if (!App.mInstance.isConnected()) {
            Toast.makeText(
                mContext,
                R.string.toast_error_connection,
                Toast.LENGTH_SHORT
            ).show()
        }


    }

    // Called on the main thread when an ActionEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: ActionEvent) {
        // The cast of event.data depends on the action: an Exposure for EXPOSURE_ACTION and a
        // String id for continue and remove, so any other type throws ClassCastException;
        // HIERARCHY_ACTION is accepted but does nothing.
        if (event.action == EXPOSURE_ACTION) {
            ShowExposureMenu(event.data as Exposure)
        } else if (event.action == HIERARCHY_ACTION) {

        } else if (event.action == EXERCISE_CONTINUE) {
            // On success the whole screen is fetched and rebuilt, not just the completed exercise.
            hierarchyRepository.completeExposureContinue(
                App.mInstance.accessToken,
                event.data as String,
                Callback { result: RemoteResponse<Any> ->
                    if (result is RemoteResponse.Success) {
                        Refresh()
                    } else if (result is RemoteResponse.Error) {
                        Toast.makeText(
                            mContext,
                            result.error.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else if (event.action == EXERCISE_REMOVE) {
            // Mirrors the continue branch; only the repository call differs.
            hierarchyRepository.completeExposureRemove(
                App.mInstance.accessToken,
                event.data as String,
                Callback { result: RemoteResponse<Any> ->
                    if (result is RemoteResponse.Success) {
                        Refresh()
                    } else if (result is RemoteResponse.Error) {
                        Toast.makeText(
                            mContext,
                            result.error.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }

        // Logs every action, including ones no branch handles.
        Timber.d(event.action)

    }

    fun Refresh() {
        // The callback can arrive after the user has left the screen, which is why the success
        // path checks attachment before touching views.
        hierarchyRepository.getTherapyMainScreen(
            App.mInstance.accessToken,
            Callback { result: RemoteResponse<TherapyMain> ->
                if (result is RemoteResponse.Success) {
                    val activity: Activity? = activity
                    // The view check is needed because initLayout dereferences view with a
                    // non-null assertion.
                    if (isFragmentAttached(isAdded, activity) && view != null) {
                        therapyData = result.success
                        Timber.d("Therapy Data: " + therapyData)
                        initLayout()
                    } else {
                        Timber.d("Fragment Not Added to Activity")
                    }

                } else if (result is RemoteResponse.Error) {
                    // The error toast uses the application context, so it is shown even when the
                    // fragment is detached.
                    Toast.makeText(
                        mContext,
                        result.error.message,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            })
    }

    fun initLayout() {
        // Clearing first keeps repeated refreshes from stacking duplicate cards.
        viewStubLayout.removeAllViews()

        // A completed ERP plan switches to the exercise view (two headers, exercises and a
        // hierarchy link); otherwise the onboarding headers and four cards are inflated, each card
        // getting only its own section of the data.
        if (therapyData.createYourErpPlan.completed) {
            InflateHeader3(mContext, viewStubLayout, this.view!!, therapyData)
            InflateExercises(mContext, viewStubLayout, this.view!!, therapyData)
            InflateHeader4(mContext, viewStubLayout, this.view!!, therapyData)
            InflateHierarchyLink(mContext, viewStubLayout, this.view!!, therapyData)
        } else {
            InflateHeader1(mContext, viewStubLayout, this.view!!, therapyData)
            InflateCard1(mContext, viewStubLayout, this.view!!, therapyData.beginYourJourney)
            InflateCard2(mContext, viewStubLayout, this.view!!, therapyData.learnTherapyBasics)
            InflateHeader2(mContext, viewStubLayout, this.view!!, therapyData)
            InflateCard3(mContext, viewStubLayout, view!!, therapyData.whatsGoingOn)
            InflateCard4(mContext, viewStubLayout, view!!, therapyData.createYourErpPlan)
        }
    }


    fun initToolbar() {

        // Navigates back using the fragment's view, which exists once onViewCreated has run.
        binding.btnBack.setOnClickListener {
            navigator.back(this@TherapyFragment.view!!)
        }


    }

    fun ShowExposureMenu(item: Exposure) {
        // The labels also act as ids: onClick compares the clicked id with the same string
        // resources, so both must use the same strings.
        val items = ArrayList<String>()
        items.add(getString(R.string.btn_edit_exercise))
        items.add(getString(R.string.btn_remove_exercise))

        val listener: BottomMenuClickInterface = object : BottomMenuClickInterface {

            override fun onClick(view: View?, id: String) {
                Timber.d("Bottom Menu Click: " + id)
                if (id == getString(R.string.btn_edit_exercise)) {
                    val bundle = Bundle()
                    // The exposure is passed under BUNDLE_NAV_ITEM after a cast to Parcelable,
                    // together with the fixed id 5.
                    bundle.putInt("id", 5)
                    bundle.putParcelable("BUNDLE_NAV_ITEM", item as Parcelable?)
                    navigator.navigate(
                        this@TherapyFragment,
                        R.id.action_therapyFragment_to_hierarchyEditFragment,
                        bundle
                    );
                } else if (id == getString(R.string.btn_remove_exercise)) {
                    // onSuccess() reloads the screen, onFailure shows a generic error and the id
                    // variant defers to the interface's default.
                    val successInterface: SuccessInterface = object : SuccessInterface {
                        override fun onSuccess(id: Int) {
                            super.onSuccess(id)
                        }

                        override fun onSuccess() {
                            Refresh()
                        }

                        override fun onFailure() {
                            Toast.makeText(
                                mContext,
                                getString(R.string.toast_error),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    // The cast throws if the fragment has lost its activity by the time the item
                    // is clicked.
                    val activity: Activity = activity as Activity
                    RemoveExercise(
                        activity, view!!, hierarchyRepository, item.exposureID, successInterface
                    )
                }
                // Runs for any clicked item, so the sheet closes after either edit or remove.
                RoundedBottomSheetDialogFragment.getInstance().dismiss()
            }
        }
        val activity: Activity = activity as Activity
        val builder: RoundedBottomSheetDialogFragment.Builder? =
            RoundedBottomSheetDialogFragment.Builder(activity)
        // The constructor never returns null, so the assertion cannot fail here.
        builder!!.items = items
        builder.onItemClickListener = listener
        builder.build()
        // show can throw IllegalStateException, for example after the activity has saved its
        // state; it is caught and logged, and then the menu does not appear.
        try {
            builder.show()
        } catch (e: java.lang.IllegalStateException) {
            Timber.d(e)
        }
    }

    fun autoScroll() {
        // The 50 ms delay gives the freshly inflated cards time to be laid out before their screen
        // position is measured.
        Handler().postDelayed({
            val activity: Activity? = activity
            if (isFragmentAttached(isAdded, activity)) {
                // Scrolls only when the next section is THERAPY_2, whose frame is found by the
                // same string used as its view tag.
                if (therapyData.nextSection == THERAPY_2) {
                    val frame: FrameLayout =
                        this@TherapyFragment.view!!.findViewWithTag<View>(THERAPY_2) as FrameLayout
                    var pos = IntArray(2)
                    frame.getLocationOnScreen(pos)
                    val scrollY: Int =
                        pos[1] - dpToPx(104) - dpToPx(16)
                    binding.scrollView.smoothScrollTo(0, scrollY)
                    // Collapsing the app bar keeps it from covering the section scrolled to.
                    binding.appbar.setExpanded(false)
                }
            } else {
                Timber.d("Fragment Not Added to Activity")
            }
        }, 50)
    }

    companion object {
        /**
         * The first four values name screen sections (THERAPY_2 is also a view tag); the last four
         * are the action strings onMessageEvent matches, so posters must use these same values.
         */
        val THERAPY_1 = "newbie_tasks"
        val THERAPY_2 = "customize_therapy"
        val EXPOSURES = "todays_exposures"
        val HIERARCHIES = "my_hierarchies"
        val EXPOSURE_ACTION = "EXPOSURE_ACTION"
        val HIERARCHY_ACTION = "HIERARCHY_ACTION"
        val EXERCISE_CONTINUE = "EXERCISE_CONTINUE"
        val EXERCISE_REMOVE = "EXERCISE_REMOVE"
    }

}
