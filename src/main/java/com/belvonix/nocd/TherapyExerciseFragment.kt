/*
 * Runs one exposure exercise screen for the exposure passed in the fragment arguments. It first
 * shows the exposure description, then swaps to a horizontal message carousel when the user
 * starts. Timing lives in TimerTherapyService: the fragment starts it in onCreate, binds it in
 * onResume and unbinds it in onPause, and most calls reach it through timerService, so they do
 * nothing until the connection callback fires. The timer state (RESET, STARTED, PAUSED, STOPPED)
 * decides which overlay is inflated into viewStubLayout for anxiety ratings. Ratings and the final
 * result are posted through HierarchyRepositoryImpl before moving to the end screen.
 */
package com.belvonix.nocd

import android.animation.LayoutTransition
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.adapter.ExerciseMessageMainAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.database.AudioViewModel
import com.belvonix.nocd.databinding.FragmentTherapyExerciseBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.SuccessInterface
import com.belvonix.nocd.model.Audio
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.ExerciseMessageViewModel
import com.belvonix.nocd.model.ExerciseMessageWrapper
import com.belvonix.nocd.model.HierarchyRepositoryFactory
import com.belvonix.nocd.model.TimerState
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.service.TimerTherapyService
import com.belvonix.nocd.ui.AnxietyEndContinueUI
import com.belvonix.nocd.ui.AnxietyStartHighUI
import com.belvonix.nocd.ui.ExerciseCompleteUI
import com.belvonix.nocd.ui.ExerciseSelectorUI
import com.belvonix.nocd.ui.ExerciseUI
import com.belvonix.nocd.utils.AudioPlayer
import com.belvonix.nocd.utils.isFragmentAttached

import io.apptik.multiview.layoutmanagers.ViewPagerLayoutManager

import java.io.File

import kotlin.math.abs

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Hosts the exercise screen and takes part in BackFragment back handling, so a back press goes
 * through showEndDialog.
 */
class TherapyExerciseFragment : Fragment(), BackFragment {

    /**
     * Set in onCreateView; fragmentBinding unwraps it with !!, so it throws if read before the
     * view is inflated.
     */
    private var _binding: FragmentTherapyExerciseBinding? = null
    internal var navigator: Navigator = Navigator()
    lateinit var mViewModel: ExerciseMessageViewModel
    lateinit var mList: ArrayList<Message>
    lateinit var mAdapter: ExerciseMessageMainAdapter
    lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Index of the carousel card in view, kept by the scroll listener and stepped by the arrow
     * buttons.
     */
    var messagePosition: Int = 0
    lateinit var mLayoutPlayback: LinearLayout

    private val fragmentBinding get() = _binding!!

    lateinit var mContext: Context
    /**
     * Null until onServiceConnected runs; calls through ?. are skipped while unbound, and calls
     * using !! throw.
     */
    var timerService: TimerTherapyService? = null
    /**
     * True while a bind request is in flight and not yet connected; it guards against a second
     * bind or an early unbind.
     */
    private var binding = false
    /**
     * True between onServiceConnected and unbindService.
     */
    private var bound = false

    lateinit var viewStubLayout: FrameLayout

    /**
     * Exposure read from the "BUNDLE_NAV_ITEM" argument; it stays a default Exposure when the
     * argument is missing.
     */
    var data: Exposure = Exposure()
    /**
     * Filled from the service in EndTimer, then sent to the server and on to the end screen.
     */
    var exerciseData: ExerciseData = ExerciseData()
    private val mAudioViewModel: AudioViewModel by lazy {
        ViewModelProviders.of(this)[AudioViewModel::class.java]
    }
    /**
     * Current loop-tape recording, replaced or reset by the audio observer in Refresh.
     */
    var mAudio: Audio = Audio()

    lateinit var hierarchyRepositoryImpl: HierarchyRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // The application context outlives the activity and is kept for service intents, toasts
        // and the overlay UI classes; !! throws if the fragment is not attached.
        mContext = activity?.applicationContext!!
        hierarchyRepositoryImpl = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager, App
                .mInstance.mMonitoring
        )
        // The Boolean result is not used; with no argument, data keeps its default value.
        getData(arguments)


        // Starting the service, rather than only binding it, keeps it running after onPause
        // unbinds.
        var intent = Intent(mContext, TimerTherapyService::class.java)
        intent.action = "NOTIFICATION_START"
        mContext.startService(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTherapyExerciseBinding.inflate(inflater, container, false)
        val root: View = fragmentBinding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        //init list of values
        mList = ArrayList()
        mAdapter = ExerciseMessageMainAdapter()
        // A LinearLayoutManager subclass that pages horizontally; the scroll listener asks it for
        // the last visible position.
        mLayoutManager = ViewPagerLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

        LinearSnapHelper().attachToRecyclerView(fragmentBinding.recyclerView)

        fragmentBinding.recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Vertical fling speed above 5 in magnitude is clamped to ±5 while keeping its
                // sign, and the horizontal speed passes through unchanged. For example, (800,
                // -300) becomes fling(800, -5). If the nested fling reaches this listener again,
                // ±5 fails the > 5 test and returns false, so it does not loop.
                if (abs(velocityY) > 5) {
                    val velocity = Math.signum(velocityY.toDouble()).toInt() * 5
                    fragmentBinding.recyclerView.fling(velocityX, velocity)
                    return true
                }
                return false
            }
        }
        mViewModel = ViewModelProviders.of(
            this, HierarchyRepositoryFactory(
                HierarchyRepositoryFactory.EXERCISE_MESSAGE,
                activity!!
                    .application, hierarchyRepositoryImpl
            )
        ).get(
            ExerciseMessageViewModel::class.java
        )

        // Observed with viewLifecycleOwner so the adapter is fed only while this view exists; the
        // list is cast to ArrayList for updateList.
        mViewModel.GetItems().observe(
            viewLifecycleOwner
        ) { list ->
            mAdapter.updateList(
                list as ArrayList<ExerciseMessageWrapper>
            )
        }

        //Setup Recyclerview
        fragmentBinding.recyclerView.layoutManager = mLayoutManager
        fragmentBinding.recyclerView.adapter = mAdapter

        fragmentBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The last visible card counts as current, so the arrow buttons step from there.
                messagePosition = mLayoutManager.findLastVisibleItemPosition()
            }
        })

        fragmentBinding.btnLeft.setOnClickListener(View.OnClickListener {
            // Stops at the first card; at position 0 the tap does nothing.
            if (messagePosition > 0) {
                messagePosition -= 1
                fragmentBinding.recyclerView.smoothScrollToPosition(messagePosition)
            }
        })

        fragmentBinding.btnRight.setOnClickListener(View.OnClickListener {
            // Stops at the last card; with an empty adapter itemCount - 1 is -1, so the tap does
            // nothing.
            if (messagePosition < mAdapter.itemCount - 1) {
                messagePosition += 1
                fragmentBinding.recyclerView.smoothScrollToPosition(messagePosition)
            }
        })

        fragmentBinding.btnAction.setOnClickListener(View.OnClickListener { v ->
            ExerciseUI().InflateExercisePopup(
                ExerciseUI.EXERCISE_HELP_MAIN,
                mContext,
                viewStubLayout,
                view
            )
        })

        mLayoutPlayback = view.findViewById(R.id.layout_playback)

        fragmentBinding.textDescription.text = data.exposure

        // On a first view creation the service is usually not yet bound, so the state is null and
        // the else branch runs.
        var timerState = timerService?.timer?.state

        if (timerState == TimerState.STARTED) {
            //Remove Transaction if Timer is Already Started
            Timber.d(
                "Start Started"
            )
            // The exercise layout is shown at once for a running timer, so the appear animation is
            // turned off.
            fragmentBinding.layoutExercise.layoutTransition
                .disableTransitionType(LayoutTransition.APPEARING)

            InitializeExerciseState()
        } else {
            Timber.d(
                "Start Not Started"
            )
            //Enable Transaction if timer not started
            fragmentBinding.layoutExercise.layoutTransition
                .enableTransitionType(LayoutTransition.CHANGING)
            // The first tap starts the exercise; InitializeExerciseState then rebinds btnNext to
            // StopTimer, so the next tap completes it.
            fragmentBinding.btnNext.setOnClickListener(View.OnClickListener {
                InitializeExerciseState()
                StartTimer()
            })
        }
        // Loads the carousel messages for this exposure into mViewModel, which feeds the observer
        // above.
        mViewModel.GetMainItems(data.exposureID, mContext!!)

        // May show the high-anxiety overlay before the user starts.
        beforeExerciseStart()

        Refresh()
    }

    /**
     * Registers both audio observers against viewLifecycleOwner; it is called once per view
     * creation from onViewCreated.
     */
    fun Refresh() {
        /*
          This is an event-based implementation to see
          any data-driven changes from the audioviewmodel
         */
        mAudioViewModel.audio.observe(
            viewLifecycleOwner,
            Observer<Audio?> { audio ->
                Timber.d(
                    "Audio Observer Fired"
                )
                // A stored recording enables the looping player; without one, mAudio goes back to
                // a default Audio and the player is hidden.
                if (audio != null) {
                    Timber.d(
                        audio.toString()
                    )
                    mAudio = audio
                    initPlayback()
                } else {
                    mAudio = Audio()
                    fragmentBinding.layoutPlaybackContainer
                        .visibility = View.GONE
                }
            })

        /*
        This is an event-based implementation to see
        any data-driven changes from the audioviewmodel
         */
        mAudioViewModel.audioList.observe(
            viewLifecycleOwner,
            Observer { audios ->
                Timber.d(
                    "Audio List Observer Fired"
                )
                // Each change to the audio list reloads the recording for this exposure by ID,
                // whether the list is null or not.
                mAudioViewModel.LoadItemByID(data.exposureID)
                if (audios != null) {
                    Timber.d(
                        audios.toString()
                    )
                }
            })
    }

    /**
     * While the timer runs or is paused, the service shows its notification timer and the
     * on-screen chronometer stops ticking. The service is then told the app is closed and unbound.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("On Pause")
        var timerState = timerService?.timer?.state;
        if (timerState == TimerState.STARTED || timerState == TimerState.PAUSED){
            timerService?.showNotificationTimer()
            fragmentBinding.textTimer.stop()
        }

        timerService?.setAppClosed()
        unbindService()
    }

    /**
     * bindService is asynchronous, so the state read below comes from a connection kept from an
     * earlier bind, or is null on the first resume. onServiceConnected applies the state again
     * once the connection arrives.
     */
    override fun onResume() {
        super.onResume()
        App.mInstance.sendScreenStart("therapy_exercise")
        Timber.d("On Resume")
        bindService()
        val timerState = timerService?.timer?.state

        if (timerState == TimerState.STARTED ){
            InitializeExerciseState()
            ClockStart()

            // A pending rating prompt from the service shows the selector overlay and pauses the
            // timer until the user rates.
            var showSelector = timerService?.showSelector!!
            if (showSelector){
                initDialogLayout(EXERCISE_SELECTOR)
                timerService?.pause()
            }
        }
        else if (timerState == TimerState.PAUSED){
            InitializeExerciseState()
            ClockStop()
        }
        else if (timerState == TimerState.STOPPED){
            // A timer that stopped while away goes straight to the completion rating.
            completeExercise()
        }


        // Runs after the state checks; both calls are skipped while timerService is null.
        timerService?.setAppOpen()
        timerService?.hideNotifications()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        // Registering in onStart and unregistering in onStop limits EventBus delivery to the time
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        App.mInstance.sendScreenEnd("therapy_exercise")
        Timber.d("onStop")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Dispatches on the action string on the main thread; unknown actions are only logged.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        val action = event.action
        if (action == "MESSAGE_SHOW_HIDDEN") {
            AudioPlayer.getInstance().stop()

            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_NAV_DATA", data)
            navigator.navigate(
                this,
                R.id.action_therapyExerciseFragment_to_exerciseMessageFragment,
                bundle
            )
        } else if (action == "MESSAGE_HIDE") {
            // The event payload must be a String message ID, or this cast throws.
            val id = event.data as String
            AlertDialog.Builder(activity as Activity, R.style.AlertDialogTheme)
                .setTitle(
                    getString(R.string.sos_message_hide_title)
                )
                .setMessage(
                    getString(R.string.exercise_message_hide_subtitle)
                )
                .setPositiveButton(
                    android.R.string.yes
                ) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // The item is removed locally before the server replies, and only a success
                    // shows a toast. IDs containing "custom" send false as the fourth argument.
                    mViewModel.RemoveItem(id)
                    hierarchyRepositoryImpl.toggleExerciseMessage(
                        App.mInstance.accessToken, data.exposureID,
                        id, !id.contains("custom"), true,
                        Callback { result ->
                            if (result is RemoteResponse.Success) {
                                Toast.makeText(mContext, "Message hidden", Toast.LENGTH_SHORT).show()
                            } else if (result is RemoteResponse.Error) {

                            }
                        }
                    )
                }
                .setNegativeButton(
                    android.R.string.no
                ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                .show()
        } else if (action == EXERCISE_SELECTOR) {
            initDialogLayout(EXERCISE_SELECTOR)
        } else if (action == "NOTIFICATION_HELP") {
            ExerciseUI().InflateExercisePopup(
                ExerciseUI.EXERCISE_HELP_MAIN,
                mContext,
                viewStubLayout,
                view!!
            )
        }
        Timber.d(event.action)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        AudioPlayer.getInstance().release() //Release Audio Player

    }

    /**
     * Always returns true after showing the dialog, so the back press is consumed whatever the
     * user picks.
     */
    override fun onBackPressed() = showEndDialog().run { true }

    override fun getBackPriority(): Int {
        return 0
    }

    /**
     * Plays the recording from its file path on a loop, keeping a wake lock, using the default
     * player UI in mLayoutPlayback.
     */
    fun initPlayback() {
        AudioPlayer.getInstance()
            .init(mContext, Uri.fromFile(File(mAudio.path)))
            .useDefaultUi(mLayoutPlayback, layoutInflater)
            .setLoop(true)
            .useWakeLock()

        // Stops audio before leaving for the loop-tape screen with the current exposure.
        fragmentBinding.btnEdit.setOnClickListener(View.OnClickListener {
            AudioPlayer.getInstance().stop()

            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_NAV_DATA", data)
            navigator.navigate(
                view!!,
                R.id.action_therapyExerciseFragment_to_looptapeFragment,
                bundle
            )
        })
    }

    /**
     * The high-anxiety overlay appears only for a starting anxiety of 8 or more while the timer is
     * RESET. An unbound service counts as RESET through the elvis default. For example, anxiety 8
     * shows it and 7 does not.
     */
    fun beforeExerciseStart() {
        var anxiety = data.anxiety

        if (anxiety >= 8) {
            var timerState = timerService?.timer?.state ?: TimerState.RESET
            if (timerState == TimerState.RESET) {
                initDialogLayout(ANXIETY_START_HIGH)
            }
        }
    }

    /**
     * A final anxiety of 4 to 7 offers to continue; any other value ends the exercise. For
     * example, 5 prompts, while 3 or 8 call EndTimer. It throws if the service is unbound.
     */
    fun beforeExerciseEnd() {
        var anxiety = timerService?.exerciseData?.anxiety!!
        if (anxiety in 4..7) {
            initDialogLayout(ANXIETY_END_CONTINUE)
        } else {
            EndTimer()
        }
    }

    /**
     * Swaps the description for the message carousel and its controls. btnNext becomes "complete",
     * and the player is shown only when a recording path is set.
     */
    fun InitializeExerciseState() {
        Timber.d("InitializeExerciseState")
        fragmentBinding.paddingLeft.visibility = View.VISIBLE
        fragmentBinding.paddingRight.visibility = View.VISIBLE

        fragmentBinding.btnLeft.visibility = View.VISIBLE
        fragmentBinding.btnRight.visibility = View.VISIBLE
        fragmentBinding.textTitle.visibility = View.GONE
        fragmentBinding.textDescription.visibility = View.GONE
        fragmentBinding.recyclerView.visibility = View.VISIBLE
        fragmentBinding.btnAction.visibility = View.VISIBLE
        fragmentBinding.btnNext.text = getString(R.string.btn_complete_exposure)
        fragmentBinding.btnNext.setOnClickListener(View.OnClickListener { StopTimer() })
        if (mAudio.path != "") {
            fragmentBinding.layoutPlaybackContainer.visibility = View.VISIBLE
        }
    }

    /**
     * timeElapsed is taken as milliseconds, the unit of the chronometer base. For example, 90000
     * sets the base 90 s in the past, so the display reads 01:30 and keeps counting.
     */
    fun ClockStart() {
        Timber.d("ClockStart")
        var elapsedSec = timerService?.timeElapsed() ?: 0L
        fragmentBinding.textTimer.base = SystemClock.elapsedRealtime() - elapsedSec
        fragmentBinding.textTimer.start()
    }

    /**
     * Uses the same base as ClockStart, so the stopped display still shows the true elapsed time.
     */
    fun ClockStop() {
        Timber.d("ClockStop")
        var elapsedSec = timerService?.timeElapsed() ?: 0L
        fragmentBinding.textTimer.base = SystemClock.elapsedRealtime() - elapsedSec
        fragmentBinding.textTimer.stop()
    }

    /**
     * Starts the service timer with IDs and anxiety from the exposure, then appends the starting
     * rating to the service's anxiety list after the start call.
     */
    fun StartTimer() {
        Timber.d("StartTimer")
        ClockStart()
        timerService?.start(ExerciseData(data.obsessionID, data.triggerID, data.exposureID, data.anxiety));
        timerService?.exerciseData?.anxietyList?.add(data.anxiety)
    }

    /**
     * Freezes the display, stops the service timer, shows the completion rating overlay and
     * silences the loop tape.
     */
    fun StopTimer() {
        Timber.d("StopTimer")
        ClockStop();
        timerService?.stop();
        completeExercise()
        AudioPlayer.getInstance().stop()
    }

    /**
     * Restarts the display from the service's elapsed time, resumes the timer and re-arms the
     * service's rating prompt.
     */
    fun ResumeTimer() {
        Timber.d("ResumeTimer")
        ClockStart()
        timerService?.resume()
        timerService?.setTimerPromptRunnable()
    }

    /**
     * The service's exercise data is copied before reset() and end() and is then sent by
     * EndExerciseRequest; !! throws if the service is unbound.
     */
    fun EndTimer() {
        Timber.d("EndTimer")
        exerciseData = timerService?.exerciseData!!
        timerService?.reset()
        timerService?.end()
        EndExerciseRequest()
    }

    /**
     * Timer runnables are cancelled so no rating prompt fires while the completion overlay is
     * open.
     */
    fun completeExercise()
    {
        timerService?.cancelTimerRunnables()
        initDialogLayout(EXERCISE_COMPLETE);
    }

    /**
     * The overlay container is cleared on each call, so only one screen shows at a time. It slides
     * in only when it was hidden. An unknown key leaves it visible and empty.
     */
    fun initDialogLayout(screen: String) {

        viewStubLayout.removeAllViews()

        if (viewStubLayout.visibility == View.GONE){
            var anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
            //ADD ANIMATION
            viewStubLayout.visibility = View.VISIBLE
            viewStubLayout.startAnimation(anim)
        }

        if (screen == TherapyExerciseFragment.EXERCISE_SELECTOR) {

            ExerciseSelectorUI(
                mContext, viewStubLayout, this.view!!,
                object : SuccessInterface {
                    // Clears the pending-prompt flag, records the rating in the service and on the
                    // server, hides the overlay and resumes timing.
                    override fun onSuccess(progress: Int) {
                        timerService?.showSelector = false
                        timerService?.exerciseData?.anxietyList?.add(progress)
                        ExerciseUI().hideLayout(mContext, viewStubLayout)
                        addExerciseAnxiety(progress)
                        ResumeTimer()
                    }
                })
        } else if (screen == TherapyExerciseFragment.EXERCISE_COMPLETE) {

            ExerciseCompleteUI(
                mContext, viewStubLayout, view!!,
                object : SuccessInterface {
                    // The completion rating becomes the final anxiety and is appended to the list;
                    // beforeExerciseEnd then picks continue or end from it.
                    override fun onSuccess(progress: Int) {
                        timerService?.exerciseData?.anxiety = progress
                        timerService?.exerciseData?.anxietyList?.add(progress)
                        beforeExerciseEnd()
                    }
                })
        } else if (screen == TherapyExerciseFragment.ANXIETY_START_HIGH) {

            // Shown with no callback, so the timer is not touched.
            AnxietyStartHighUI(mContext, viewStubLayout, view!!)

        } else if (screen == TherapyExerciseFragment.ANXIETY_END_CONTINUE) {

            AnxietyEndContinueUI(
                mContext,
                viewStubLayout,
                view!!,
                object : SuccessInterface {
                    // Continuing resumes the stopped timer from its elapsed time.
                    override fun onSuccess() {
                        ResumeTimer()
                    }

                    // Declining ends the exercise and submits it.
                    override fun onFailure() {
                        EndTimer()
                    }
                })
        }
    }

    fun showEndDialog() {
        AlertDialog.Builder(activity as Activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(
                getString(R.string.therapy_exercise_end_title)
            )
            .setMessage(
                getString(R.string.therapy_exercise_end_subtitle)
            )
            .setPositiveButton(
                android.R.string.yes
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // With any active or stopped timer, confirming leads to the completion rating
                // rather than leaving. With RESET or no service, it simply navigates back.
                if (isFragmentAttached(isAdded, activity)) {
                    val timerState =
                        timerService?.timer?.state
                    if (timerState == TimerState.STARTED || timerState == TimerState.PAUSED || timerState == TimerState.STOPPED) {
                        StopTimer()
                    } else {
                        navigator.back(view)
                    }
                }
            }
            .setNegativeButton(
                android.R.string.no
            ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
            .show()
    }

    fun navigateEnd() {
        val bundle = Bundle()
        // Sends the exercise data captured in EndTimer, not the original exposure.
        bundle.putParcelable("BUNDLE_NAV_DATA", exerciseData)
        navigator.navigate(
            this,
            R.id.action_therapyExerciseFragment_to_therapyEndFragment,
            bundle
        )
    }

    /**
     * Returns false when the argument is missing, leaving data unchanged. Otherwise it returns
     * true only if obsessionID and triggerID are both non-empty.
     */
    fun getData(arguments: Bundle?): Boolean {
        data = arguments?.getParcelable<Exposure>("BUNDLE_NAV_ITEM") ?: return false
        return data.obsessionID != "" && data.triggerID != ""
    }

    fun addExerciseAnxiety(anxiety: Int) {
        var data = timerService?.exerciseData!!
        // The elapsed time is converted to whole seconds for the server; for example, 125400 ms
        // becomes 125. Both !! throw when the service is unbound.
        var time = (timerService?.timeElapsed()!!.div(1000)).toInt()
        hierarchyRepositoryImpl.addExerciseAnxiety(
            App.mInstance.accessToken, data.id,
            anxiety, time,
            Callback { result ->
                if (result is RemoteResponse.Success) {

                } else if (result is RemoteResponse.Error) {
                    Toast.makeText(mContext, "Anxiety rating could not be saved", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }


    fun EndExerciseRequest(){
        // The end screen is reached on both success and error, so a failed request still moves the
        // user on.
        hierarchyRepositoryImpl.endExercise(
            App.mInstance.accessToken,
            exerciseData.id,
            exerciseData.anxiety,
            exerciseData.time,
            Callback { result ->
                if (result is RemoteResponse.Success) {
                    navigateEnd()
                } else if (result is RemoteResponse.Error) {
                    navigateEnd()
                }
            }
        )
    }

    private val stopwatchServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Timber.d("onServiceConnected()")

            // The binder cast assumes the service returns TimerServiceBinder. Setting bound and
            // clearing binding here lets unbindService run later.
            timerService = (service as TimerTherapyService.TimerServiceBinder).service
            bound = true
            binding = false
            var state = timerService?.timer?.state ;
            // Brings the chronometer in line with the service. A STOPPED timer also runs
            // StopTimer, which shows the completion overlay.
            when (state){
                TimerState.STARTED -> {
                    ClockStart()
                }
                TimerState.PAUSED -> {
                    ClockStop()
                }
                TimerState.STOPPED -> {
                    ClockStop()
                    StopTimer()
                }
                else -> {}
            }

            // Pending prompts and notifications are dropped while the screen is in front.
            timerService?.cancelTimerRunnables()
            timerService?.hideNotifications()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.d("onServiceDisconnected()")
            timerService = null
        }
    }

    private fun bindService(): Boolean {
        Timber.d("Bind Service")
        // Skips binding when already connected or when a request is pending. The result is false
        // on the first call because the connection arrives later.
        if (!bound && !binding) {
            Timber.d("Binding Service")
            binding = true
            activity?.bindService(
                Intent(mContext, TimerTherapyService::class.java),
                stopwatchServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
        return bound
    }

    private fun unbindService() {
        Timber.d("Unbind Service")
        // Unbinds only a completed connection; a bind still in flight is left alone.
        if (bound && !binding) {
            Timber.d("Unbind Service")
            binding = false
            activity?.unbindService(stopwatchServiceConnection)
            bound = false
        }
    }

    fun onExerciseStart(){

    }

    fun onExerciseEnd(){

    }

    /**
     * Keys compared by initDialogLayout; EXERCISE_SELECTOR is also an EventBus action handled in
     * onMessageEvent.
     */
    companion object {
        var EXERCISE_SELECTOR = "EXERCISE_SELECTOR"
        var EXERCISE_COMPLETE = "EXERCISE_COMPLETE"
        var ANXIETY_START_HIGH = "ANXIETY_START_HIGH"
        var ANXIETY_END_CONTINUE = "ANXIETY_END_CONTINUE"
    }
}
