/*
 * Runs a timed SOS exercise screen that starts and binds to TimerService, mirrors the service's
 * timer state in an on-screen chronometer, and pages through prevention messages supplied by
 * MessageViewModel. The lifecycle drives the service link: onCreate starts the service, onResume
 * binds and hides its notification, onPause shows a running or paused notification and unbinds,
 * and onServiceConnected resyncs the view once the connection arrives. Actions posted on EventBus
 * (adding, hiding or listing hidden messages, help, overlay switching) are handled only between
 * onStart and onStop. Finishing runs StopTimer, completeExercise, the anxiety selector overlay,
 * endSOS on the server and finally navigation to the end screen with the returned id.
 */
package com.belvonix.nocd

import android.animation.LayoutTransition
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.adapter.MessageAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentSosExerciseBinding
import com.belvonix.nocd.databinding.LayoutDialogSosAddBinding
import com.belvonix.nocd.databinding.LayoutDialogSosCompleteBinding
import com.belvonix.nocd.databinding.LayoutSosSelectorBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.MessageViewModel
import com.belvonix.nocd.model.SOS
import com.belvonix.nocd.model.SOSRepositoryFactory
import com.belvonix.nocd.model.TimerState
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.service.TimerService
import com.belvonix.nocd.ui.ExerciseUI
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import io.apptik.multiview.layoutmanagers.ViewPagerLayoutManager

import kotlin.math.abs
import kotlin.math.sign

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Implements BackFragment so that a back press opens the end dialog instead of leaving the screen
 * directly.
 */
class SOSExerciseFragment : Fragment(), BackFragment {
    /**
     * True while a bindService request is outstanding and no connection has arrived yet; together
     * with bound it keeps bindService from issuing a second request.
     */
    private var binding = false
    /**
     * True once onServiceConnected has run; cleared by unbindService.
     */
    private var bound = false
    var timerService: TimerService? = null
    /**
     * Non-null accessor for the view binding; it is valid only after onCreateView has set
     * _binding, and it throws if read earlier.
     */
    private val fragmentBinding get() = _binding!!
    private var _binding: FragmentSosExerciseBinding? = null
    lateinit var mContext: Context
    lateinit var mList: ArrayList<Message>
    lateinit var mAdapter: MessageAdapter
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mViewModel: MessageViewModel
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    var sos = SOS()
    /**
     * Index the left and right buttons step from; the scroll listener overwrites it with the last
     * visible item.
     */
    var messagePosition: Int = 0
    internal var navigator = Navigator()
    lateinit var viewStubLayout: FrameLayout

    companion object {
        /**
         * These keys serve both as EventBus action values in onMessageEvent and as screen names
         * for initLayout.
         */
        var EXERCISE_SELECTOR = "EXERCISE_SELECTOR"
        var EXERCISE_COMPLETE = "EXERCISE_COMPLETE"
    }

    /** Defines callbacks for service binding, passed to bindService()  */
    private val stopwatchServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName?,
            service: IBinder?
        ) {
            Timber.d("onServiceConnected()")

            // Cast the IBinder and get the TimerService instance
            val binder = service as TimerService.TimerServiceBinder
            timerService = binder.service
            // Marking bound and clearing binding here completes the handshake begun in
            // bindService.
            bound = true
            binding = false

            // Binding is asynchronous, so the chronometer sync in onResume may have found no
            // service; this repeats it once the service is available. A STOPPED timer is frozen
            // first and then routed through StopTimer to the selector overlay.
            when(timerService?.timer?.state) {
                TimerState.STARTED -> SetTimerStart()
                TimerState.PAUSED -> SetTimerPaused()
                TimerState.STOPPED -> {
                    SetTimerPaused()
                    StopTimer()
                }
                null -> {}
                else -> {}
            }

            // The fragment is in the foreground at this point, so the service's pending timer
            // runnables are cancelled and its notification is taken down.
            timerService?.cancelTimerRunnables()
            timerService?.hideNotification()
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            Timber.d("onServiceDisconnected()")
            timerService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the application context, which outlives the activity; the !! throws if no activity
        // is attached.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        // Fills sos from the navigation arguments, falling back to an empty SOS when none were
        // passed.
        getData(arguments)


        //Start timer service
        val startIntent = Intent(mContext, TimerService::class.java)
        startIntent.action = "NOTIFICATION_START"
        // Starting the service, not only binding to it, keeps it alive after unbindService in
        // onPause, so the timer can go on in the background while a notification is shown.
        mContext.startService(startIntent)
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSosExerciseBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated")
        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        //Setup recyclerview
        mList = ArrayList<Message>()
        mAdapter = MessageAdapter(mList)
        // The same manager instance is read later by the scroll listener to find the last visible
        // position.
        mLayoutManager = ViewPagerLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(fragmentBinding.recyclerView)
        fragmentBinding.recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Vertical fling velocity beyond 5 in either direction is clamped to ±5 while
                // horizontal velocity passes through; for example (800, -1200) becomes fling(800,
                // -5), and returning true marks the original fling as handled. Vertical velocities
                // of 5 or less fall through to the default handling.
                if(abs(velocityY) > 5) {
                    val y = velocityY.sign * 5
                    fragmentBinding.recyclerView.fling(velocityX, y)
                    return true
                }


                return false
            }

        }

        //Initiate ViewModel for Messages
        mViewModel = ViewModelProviders.of(this, SOSRepositoryFactory(
            "EXERCISE",
            this.activity!!.application,
            hierarchyRepository)
        ).get(MessageViewModel::class.java)

        //Add observer to MessageViewModel and pass updated list to MessageAdapter
        mViewModel.GetItems().observe(viewLifecycleOwner) {
                // The cast assumes the LiveData emits an ArrayList; the adapter is refreshed on
                // every emission while the view lifecycle is active.
                items -> mAdapter.updateList(items as ArrayList<Message>)
        }

        //Initiate LayoutManager
        fragmentBinding.recyclerView.layoutManager = mLayoutManager
        fragmentBinding.recyclerView.adapter = mAdapter

        //Update message position on scroll
        fragmentBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                //Track last visible item
                messagePosition = mLayoutManager.findLastVisibleItemPosition()
            }
        })

        //Click listeners for LEFT and RIGHT buttons
        fragmentBinding.btnLeft.setOnClickListener {
            // Steps one message back, never below index 0.
            if(messagePosition > 0) {
                messagePosition -= 1
                fragmentBinding.recyclerView.smoothScrollToPosition(messagePosition)
            }
        }

        fragmentBinding.btnRight.setOnClickListener {
            // Steps one message forward, never past itemCount - 1; with an empty list the bound is
            // -1 and the button does nothing.
            if(messagePosition < mAdapter.itemCount - 1) {
                messagePosition += 1
                fragmentBinding.recyclerView.smoothScrollToPosition(messagePosition)
            }
        }

        // When no service is held yet, the state is null and the else branch is taken. A running
        // timer shows the clock view at once with the APPEARING animation disabled; otherwise
        // btnNext first reveals the clock and then starts a new timer.
        when(timerService?.timer?.state) {
            TimerState.STARTED -> {
                Timber.d("Start Started")
                fragmentBinding.layoutExercise.layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
                initClock()
            }
            else -> {
                Timber.d("Start Not Started")
                fragmentBinding.layoutExercise.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                fragmentBinding.btnNext.setOnClickListener {
                    initClock()
                    StartTimer()
                }
            }
        }

        //Request messages
        mViewModel.GetRequestItems(sos.obsessionID, sos.triggerID)

    }

    override fun onPause() {
        super.onPause()

        Timber.d("On Pause")


        //Check timer state and set to paused or keep start
        when(timerService?.timer?.state) {
            TimerState.STARTED -> {
                timerService?.showNotification()
                fragmentBinding.textTimer.stop()

            }
            TimerState.PAUSED -> {
                timerService?.showNotificationPaused()
                fragmentBinding.textTimer.stop()
            }
            null -> {}
            else -> {}
        }

        // Marks the app as closed in the service, then releases the binding; the started service
        // itself keeps running.
        timerService?.setAppClosed()
        unbindService()
    }

    override fun onResume() {
        super.onResume()

        App.mInstance.sendScreenStart("sos_episode")

        Timber.d("On Resume")

        //Bind to TimerService
        bindService()

        //Check timer state
        when (timerService?.timer?.state) {
            TimerState.STARTED -> {
                initClock()
                SetTimerStart()
            }
            // A paused timer reopens with the completion overlay, which offers to continue or to
            // finish.
            TimerState.PAUSED -> {
                initClock()
                SetTimerPaused()
                initLayout(EXERCISE_COMPLETE)
            }
            // A timer that stopped while the screen was away goes straight to completion and the
            // anxiety selector.
            TimerState.STOPPED -> {
                completeExercise()
            }
            null -> {}
            else -> {}
        }

        //Update timer service to app active state: hides notifications
        timerService?.setAppOpen()
        timerService?.hideNotification()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")

        //EventBus Register
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        App.mInstance.sendScreenEnd("sos_episode")

        Timber.d("onStop")


        //EventBus Unregister
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch views and show dialogs directly; event.action
     * selects the handler, and unknown actions are only logged.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        //Track button or fragment type
        when(event.action) {
            "MESSAGE_ADD" -> {
                // The dialog view is inflated against the fragment's root for its layout
                // parameters but is not attached to it.
                val addDialogBinding = LayoutDialogSosAddBinding.inflate(LayoutInflater.from(context), view as ViewGroup?, false)
                addDialogBinding.textTitle.text = getString(R.string.add_prevention_message_title)
                val editText = addDialogBinding.editText
                editText.hint = getString(R.string.add_prevention_message_hint)

                //Disable button when edittext is empty
                editText.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(p0: Editable?) { }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) { }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        val message = editText.text.toString()

                        // Any non-empty text, including only spaces, enables the add button; the
                        // text is trimmed only when it is sent.
                        addDialogBinding.btnAddNew.isEnabled = message.count() > 0

                    }
                })

                //Show dialog
                val dialog = AlertDialog.Builder(this.activity as Activity, R.style.AlertDialogTheme)
                    .setView(addDialogBinding.root)
                    .setOnDismissListener {
                        // Fires on every dismissal, whether by button or otherwise, and closes the
                        // soft keyboard.
                        hideKeyboard(this.activity as Activity)
                    }
                    .show()

                //Dialog button functions
                addDialogBinding.btnAddNew.setOnClickListener {
                    // The dialog closes before the request is made; a failure is reported only by
                    // a toast.
                    dialog.dismiss()

                    hierarchyRepository.addPreventionMessage(App.mInstance.accessToken, sos.obsessionID, sos.triggerID, editText.text.toString().trim(), Callback {
                        result -> when (result) {
                            is RemoteResponse.Success -> {
                                val message = result.success
                                // The server's copy of the message is added to the ViewModel with
                                // an empty string and 0 for the last two fields, and the list then
                                // scrolls to index 0.
                                mViewModel.AddItem(Message(message.obsessionID, message.triggerID, message.messageID, message.message, "", 0))
                                fragmentBinding.recyclerView.smoothScrollToPosition(0)
                            }
                            is RemoteResponse.Error -> {
                                Toast.makeText(mContext, "Message could not be added", Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }

                addDialogBinding.btnClose.setOnClickListener {
                    dialog.dismiss()
                }

            }
            "MESSAGE_SHOW_HIDDEN" -> {
                val bundle = Bundle()
                // Passes the current obsession and trigger IDs so the hidden-message screen works
                // on the same pair.
                bundle.putParcelable("BUNDLE_NAV_ITEM", ExerciseData(sos.obsessionID, sos.triggerID))
                navigator.navigate(this, R.id.action_SOSExerciseFragment_to_hiddenMessageFragment, bundle)
            }
            "MESSAGE_HIDE" -> {
                // event.data must be the message ID as a String; any other type makes the cast
                // throw.
                val messageID = event.data as String
                AlertDialog.Builder(this.activity as Activity, R.style.AlertDialogTheme)
                    .setTitle(getString(R.string.sos_message_hide_title))
                    .setMessage(getString(R.string.sos_message_hide_subtitle))
                    .setPositiveButton(android.R.string.yes) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog can still be on screen after the fragment detaches, so the
                        // removal and the request run only while it is attached.
                        if(isFragmentAttached(isAdded, activity)) {
                            // The item is removed locally before the server call, and the Error
                            // branch reloads the list from the server.
                            mViewModel.RemoveItem(messageID)
                            hierarchyRepository.toggleMessage(App.mInstance.accessToken, messageID, true, Callback { result -> when (result) {
                                is RemoteResponse.Success -> {
                                    Toast.makeText(mContext, "Message hidden", Toast.LENGTH_SHORT).show()
                                }
                                is RemoteResponse.Error -> {
                                    Toast.makeText(mContext, "Message could not be hidden", Toast.LENGTH_SHORT).show()
                                    mViewModel.GetRequestItems(sos.obsessionID, sos.triggerID)
                                }
                            } })
                        }
                    }
                    .setNegativeButton(android.R.string.no) { dialog, _ ->
                        dialog.dismiss() }
                    .show()
            }
            EXERCISE_SELECTOR -> {
                // A selector action switches the overlay to the completion card.
                initLayout(EXERCISE_COMPLETE)
            }
            "NOTIFICATION_HELP" -> {
                // Shows the main help popup inside the overlay container; view!! requires the
                // fragment's view to exist.
                ExerciseUI().InflateExercisePopup(ExerciseUI.EXERCISE_HELP_MAIN, mContext, viewStubLayout, view!!)
            }
        }
        Timber.d(event.action)
    }

    override fun getBackPriority(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        // Back never leaves directly: the end dialog decides, and returning true reports the press
        // as handled.
        showEndDialog()
        return true
    }

    /**
     * Switches the screen from the intro title to the running state, with the message list and
     * arrows visible and btnNext relabelled to finish through StopTimer. It reads timeElapsed
     * through !!, so it must run only while a service is held.
     */
    fun initClock() {
        fragmentBinding.textTitle.visibility = View.GONE
        fragmentBinding.recyclerView.visibility = View.VISIBLE
        fragmentBinding.btnLeft.visibility = View.VISIBLE
        fragmentBinding.btnRight.visibility = View.VISIBLE
        fragmentBinding.btnNext.text = getString(R.string.btn_done)
        fragmentBinding.btnNext.setOnClickListener {
            StopTimer()
        }

        //Change timer to green after 5 minutes
        if (timerService?.timeElapsed()!! > 300000) {
            fragmentBinding.textTimer.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorSuccess
                )
            )
        }
    }

    /**
     * Shared finishing path: it cancels the service runnables, resets and ends the timer, then
     * shows the anxiety selector over a fading exercise layout.
     */
    fun completeExercise() {
        timerService?.cancelTimerRunnables()
        EndTimer()
        initLayout(EXERCISE_SELECTOR)
    }

    fun SetTimerStart() {
        Timber.d("SetTimerStart")
        // Backdating the base makes the chronometer show the service's elapsed time; with 90000 ms
        // elapsed the base lies 90 s before now, so the display reads 01:30 and keeps counting.
        fragmentBinding.textTimer.base = SystemClock.elapsedRealtime() - timerService!!.timeElapsed()
        fragmentBinding.textTimer.start()
    }

    fun SetTimerPaused() {
        Timber.d("SetTimerPaused")
        // Stopping first and then setting the base leaves the display frozen at the service's
        // elapsed time.
        fragmentBinding.textTimer.stop()
        fragmentBinding.textTimer.base = SystemClock.elapsedRealtime() - timerService!!.timeElapsed()
    }

    /**
     * Used by the completion card's continue button: it resyncs and restarts the display in the
     * success color, then resumes the service timer and re-arms its prompt runnable.
     */
    fun SetTimerResume() {
        fragmentBinding.textTimer.base = SystemClock.elapsedRealtime() - timerService!!.timeElapsed()
        fragmentBinding.textTimer.setTextColor(ContextCompat.getColor(mContext, R.color.colorSuccess))
        fragmentBinding.textTimer.start()
        timerService?.resume()
        timerService?.setTimerPromptRunnable()
    }

    fun StartTimer() {
        Timber.d("StartTimer")
        // A new run starts from zero, so the base is the current time, and the service is started
        // with the current sos.
        fragmentBinding.textTimer.base = SystemClock.elapsedRealtime()
        fragmentBinding.textTimer.start()

        //Start TimerService
        timerService?.start(sos)
    }

    fun StopTimer() {
        Timber.d("StopTimer")
        fragmentBinding.textTimer.stop()

        //Stop TimerService
        timerService?.stop()
        // Stopping always continues into the completion flow.
        completeExercise()
    }

    /**
     * Reset and then end are called in this order on every finishing path, including again after
     * the server reply in endSOS.
     */
    fun EndTimer() {
        //Reset and end TimerService
        timerService?.reset()
        timerService?.end()

    }

    fun showEndDialog() {
        // Confirming stops the timer in any of the three known states, which leads to the anxiety
        // selector; with no service or no state it navigates back instead.
        AlertDialog.Builder(this.activity as Activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.sos_end_title))
            .setMessage(getString(R.string.sos_end_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                if(isFragmentAttached(isAdded, activity)) {
                    when(timerService?.timer?.state) {
                        TimerState.STARTED -> StopTimer()
                        TimerState.PAUSED -> StopTimer()
                        TimerState.STOPPED -> StopTimer()
                        else -> navigator.back(view)
                        }
                }
            }
            .setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss() }
            .show()
    }

    fun navigateEnd(id: String) {
        val bundle = Bundle()
        // The id is the server's sosID, or an empty string when ending the episode failed.
        bundle.putString("id", id)
        navigator.navigate(this, R.id.action_SOSExerciseFragment_to_SOSEndFragment, bundle)
    }

    fun initLayout(screen: String) {
        // The container is cleared first, so only one overlay is shown at a time.
        viewStubLayout.removeAllViews()
        when (screen) {
            EXERCISE_SELECTOR -> {
                // Only a hidden container slides in; an already visible one swaps its content
                // without animation.
                if (viewStubLayout.visibility == View.GONE) {
                    val animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
                    viewStubLayout.visibility = View.VISIBLE
                    viewStubLayout.startAnimation(animation)
                }
                InflateSelector(mContext, viewStubLayout, view!!)
                // The exercise layout fades out underneath once the selector is in place.
                hideExerciseLayout()
            }
            EXERCISE_COMPLETE -> {
                if (viewStubLayout.visibility == View.GONE) {
                    viewStubLayout.visibility = View.VISIBLE
                }
                InflateComplete(mContext, viewStubLayout, view!!)
            }
        }


    }

    fun InflateComplete(context: Context, viewStubLayout: FrameLayout, view: View) {
        val exerciseBinding = LayoutDialogSosCompleteBinding.inflate(
            LayoutInflater.from(context), view as ViewGroup, false
        )

        // Continue hides the overlay and resumes timing; close finishes the exercise.
        exerciseBinding.btnNextEnd.setOnClickListener {
            ExerciseUI().hideLayout(mContext, viewStubLayout)
            SetTimerResume()
        }

        exerciseBinding.btnCloseEnd.setOnClickListener {
            completeExercise()
        }

        viewStubLayout.addView(exerciseBinding.root)

        if (viewStubLayout.visibility == View.GONE) {
            viewStubLayout.visibility = View.VISIBLE

            val fadeAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            exerciseBinding.layoutBackground.startAnimation(fadeAnim)

            val slideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
            exerciseBinding.layoutCardHelp.startAnimation(slideAnim)
        }
    }

    fun InflateSelector(context: Context, viewStubLayout: FrameLayout, view: View) {
        val selectorBinding = LayoutSosSelectorBinding.inflate(LayoutInflater.from(context),
            view as ViewGroup, false)

        // Progress starts at 0, and continue is enabled only when a touch ends on a value above 0;
        // releasing at 0 disables it again.
        selectorBinding.seekbar.seekbar.progress = 0
        selectorBinding.seekbar.seekbar.setOnSeekChangeListener(object: OnSeekChangeListener{
            override fun onSeeking(seekParams: SeekParams?) {

            }

            override fun onStartTrackingTouch(seekbar: IndicatorSeekBar?) {

            }

            override fun onStopTrackingTouch(seekbar: IndicatorSeekBar?) {
                selectorBinding.btnContinue.isEnabled = seekbar!!.progress > 0
            }
        })

        selectorBinding.btnContinue.setOnClickListener {
            // Disabling the button before the request blocks a second endSOS from repeated taps;
            // the chosen level is stored on the service's exerciseData before it is sent.
            selectorBinding.btnContinue.isEnabled = false
            timerService?.exerciseData?.anxiety = selectorBinding.seekbar.seekbar.progress
            endSOS()
        }

        viewStubLayout.addView(selectorBinding.root)

        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        selectorBinding.layoutSosSelector.startAnimation(animation)
    }

    fun hideExerciseLayout() {
        val animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        animFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // GONE is applied when the fade ends, so the fade is seen before the layout
                // disappears.
                fragmentBinding.layoutExercise.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        fragmentBinding.layoutExercise.startAnimation(animFadeOut)
    }

    fun endSOS(){
        // Needs both the service and its exerciseData, and the !! throws if either is missing; the
        // obsession ID, anxiety and time all come from the service, not from sos.
        val data = timerService?.exerciseData!!
        hierarchyRepository.endSOS(App.mInstance.accessToken, data.obsessionID, data.anxiety, data.time, Callback {
            result -> when (result) {
                is RemoteResponse.Success -> {
                    // Success and failure both end the timer and navigate; only the id passed on
                    // differs.
                    EndTimer()
                    navigateEnd(result.success.sosID)
                }
                is RemoteResponse.Error -> {
                    EndTimer()
                    navigateEnd("")
                }
            }
        })
    }

    fun getData(arguments: Bundle?): Boolean {
        val data = arguments?.getParcelable<SOS>("BUNDLE_NAV_ITEM")
        if(data == null) {
            sos = SOS()
            return false
        }

        // An SOS with either ID empty is rejected, and sos keeps its earlier value.
        if (data.obsessionID == "" || data.triggerID == "") {
            return false
        }

        sos = data
        return true
    }

    private fun bindService(): Boolean {
        Timber.d("Bind Service")
        // Bind to the service.
        if (!bound && !binding) {
            Timber.d("Binding Service")
            binding = true
            activity?.bindService(Intent(mContext, TimerService::class.java), stopwatchServiceConnection,
                Context.BIND_AUTO_CREATE)
        }

        return bound
    }

    private fun unbindService() {
        Timber.d("Unbind Service")
        if (bound || binding) {
            Timber.d("Unbind Service")
            // The flags are cleared before unbinding, so a pending request is released as well and
            // the next onResume binds afresh.
            bound = false
            binding = false
            activity?.unbindService(stopwatchServiceConnection)
        }
    }
}
