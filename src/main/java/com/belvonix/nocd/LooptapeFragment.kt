/*
 * Runs a screen where the user can play two sample clips, record a short clip, preview it, and
 * then save it or delete a saved one. The string screenState picks one of five layouts (sample,
 * playback, recording start, recording, recording stop). initLayout sends each name to its init
 * method, and the xToY methods hide the old layout's views before calling initLayout. The exposure
 * comes from the arguments or saved state. The AudioViewModel's audio LiveData supplies the stored
 * Audio, and the loaded flag makes only the first emission after each view creation choose the
 * start screen. One shared AudioPlayer, the AMRAudioRecorder, a Handler for delayed steps and a
 * CountDownTimer are shared by all screens and torn down in onDestroy.
 */
package com.belvonix.nocd

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.belvonix.nocd.constants.Constants
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.database.AudioViewModel
import com.belvonix.nocd.databinding.FragmentLooptapeBinding
import com.belvonix.nocd.model.Audio
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.utils.AMRAudioRecorder
import com.belvonix.nocd.utils.AMRAudioRecorderCallback
import com.belvonix.nocd.utils.AudioPlayer
import com.belvonix.nocd.utils.PermissionUtils
import com.belvonix.nocd.utils.bounceAnimation
import com.belvonix.nocd.utils.cancelAnimation
import com.belvonix.nocd.utils.formatToDigitalClock
import com.belvonix.nocd.utils.isFragmentAttached

import java.io.File

import net.skoumal.fragmentback.BackFragment

import timber.log.Timber

/**
 * Back presses arrive through BackFragment: onBackPressed only stops the shared player and then
 * returns false.
 */
class LooptapeFragment() : Fragment(), BackFragment {
    private var _binding: FragmentLooptapeBinding? = null
    /**
     * Non-null accessor over _binding, so it throws if read before onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    /**
     * Checked together before recording on API 23 and up; if either one is missing, both are
     * requested in one call.
     */
    private val permissionsList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)

    private val STATE_LOADING: String = "STATE_LOADING"

    private val STATE_SAMPLE: String = "STATE_SAMPLE"
    private val STATE_PLAYBACK: String = "STATE_PLAYBACK"

    private val STATE_RECORDING_START: String = "STATE_RECORDING_START"
    private val STATE_RECORDING: String = "STATE_RECORDING"
    private val STATE_RECORDING_STOP: String = "STATE_RECORDING_STOP"

    /**
     * Current screen name. Click listeners and delayed runnables compare against it so that
     * callbacks left over from an earlier screen do nothing.
     */
    private var screenState: String = STATE_SAMPLE

    private val SCREEN_STATE: String = "SCREEN_STATE"

    /**
     * Drawable state sets for setImageState. A negated attribute means that state must be absent,
     * so each set turns on exactly one of play, pause and stop.
     */
    private val STATE_SET_PLAY: IntArray = intArrayOf(R.attr.state_play, -R.attr.state_pause, -R.attr.state_stop)
    private val STATE_SET_PAUSE: IntArray = intArrayOf(-R.attr.state_play, R.attr.state_pause, -R.attr.state_stop)
    private val STATE_SET_STOP: IntArray = intArrayOf(-R.attr.state_play, -R.attr.state_pause, R.attr.state_stop)

    /**
     * Two-state sets for the record button while it acts as a play/stop control during preview.
     */
    private val STATE_SET_RECORDING_PLAY: IntArray = intArrayOf(R.attr.state_play, -R.attr.state_stop)
    private val STATE_SET_RECORDING_STOP: IntArray = intArrayOf(-R.attr.state_play, R.attr.state_stop)

    // Whether the start screen has already been calculated
    var loaded = false

    private val STATE_SAMPLE_PLAY: String = "STATE_SAMPLE_PLAY"
    private val STATE_SAMPLE_PAUSE: String = "STATE_SAMPLE_PAUSE"
    private val STATE_SAMPLE_STOP: String = "STATE_SAMPLE_STOP"

    /**
     * Play state of the first sample button. Starting either sample sets the other button's state
     * to STOP, so at most one of the two reads PLAY.
     */
    private var sampleState: String = STATE_SAMPLE_STOP

    /**
     * Play state of the second sample button, kept in step with sampleState by both click
     * handlers.
     */
    private var sampleState2: String = STATE_SAMPLE_STOP

    /**
     * Preview state on the recording-stop screen: STATE_RECORDING_START means the recorded clip is
     * playing and STATE_RECORDING_STOP means it is stopped.
     */
    private var recordingState: String = STATE_RECORDING_STOP

    /**
     * Milliseconds both sample buttons stay disabled after a tap. Re-enabling is posted on
     * mHandler.
     */
    private var btnDelay: Long = 500

    lateinit var mBtnSample: AppCompatImageView
    lateinit var mBtnSample2: AppCompatImageView
    lateinit var mBtnRecord: AppCompatImageView

    lateinit var mLayoutPlayback: LinearLayout

    /**
     * Created on first access and scoped to this fragment through ViewModelProviders.
     */
    private val mViewModel: AudioViewModel by lazy { ViewModelProviders.of(this).get(AudioViewModel::class.java) }

    private val DATA: String = "DATA"
    /**
     * Exposure being worked on, restored from saved state or read from the arguments in onCreate.
     */
    private var mItem: Exposure = Exposure()
    /**
     * Audio shown or being recorded. The audio observer replaces it, and initSample resets it to a
     * fresh Audio for the exposure.
     */
    var mAudio: Audio = Audio()

    val SCREEN_LIST: String = "SCREEN_LIST"
    var screenList: ArrayList<String> = arrayListOf<String>()

    val ITEM_ID: String = "ITEM_ID"
    var exposureID: String = ""

    /**
     * Created in onCreate and writes into the recordings directory under the app's files dir.
     */
    lateinit var mRecorder: AMRAudioRecorder

    /**
     * Posts the 2400 ms recording start and the button re-enables; all its callbacks are removed
     * in onDestroy and when recording start is cancelled.
     */
    lateinit var mHandler: Handler

    /**
     * Starts as a zero-length timer with empty callbacks, so cancel() and start() are valid before
     * initRecordingStop assigns a real countdown. It is not replaced when the clip's duration is
     * -1.
     */
    var mCountDownTimer: CountDownTimer =
        object : CountDownTimer(0, 0) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {}
        }

    var animatedMicToStop: AnimatedVectorDrawableCompat? = null

    /**
     * Used by close() and the error button to leave this screen.
     */
    internal var navigator: Navigator = Navigator()

    /**
     * Sets up state that outlives the view: context, repository, exposure, recorder and handler.
     * onViewCreated relies on exposureID being set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Uses the application context and throws if the fragment has no activity yet.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        // On restore, the exposure must be present under DATA, or the !! throws.
        if (savedInstanceState != null) {
            // Restoring loaded keeps the saved flag; onViewCreated clears it so each new view gets
            // its start screen calculated on the first audio emission.
            mItem = savedInstanceState.getParcelable<Exposure>(DATA)!!
            loaded = savedInstanceState.getBoolean("LOADED")
        }
        else {
            // The return value is ignored; if no exposure is found, mItem keeps its default
            // Exposure().
            getData(arguments)
        }

        exposureID = mItem.exposureID
        // Ties the initial Audio to the exposure before any stored record arrives.
        mAudio.exposureID = exposureID

        // Builds "<filesDir>/recordings/" with a trailing separator, e.g. a files dir of /x/files
        // gives /x/files/recordings/.
        val path = mContext.getFilesDir().getAbsolutePath() + File.separator + "recordings" + File.separator
        // When the recorder invokes Complete, the screen moves to preview exactly as a tap on stop
        // does.
        mRecorder = AMRAudioRecorder(path, Constants.AUDIO_MAX_LENGTH, object : AMRAudioRecorderCallback {
            override fun Complete() {
                recordingToRecordingStop()
            }
        })

        // Handler() binds to the looper of the calling thread, which is the main thread because
        // onCreate runs there.
        mHandler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        _binding = FragmentLooptapeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared even after a restore, so the first audio emission for this new view always runs
        // CalculateStartScreen.
        loaded = false
        binding.toolbar.btnBackThick.setOnClickListener { close() }
        binding.layoutError.btnError.setOnClickListener { navigator.back(view) }
        // The retry tap does nothing while still offline. Once connected, it hides the overlay and
        // attaches the observers.
        binding.layoutConnection.btnConnection.setOnClickListener {
            if (App.mInstance.isConnected()) {
                binding.layoutConnection.root.visibility = View.GONE

                Refresh()
            }
        }

        // Cached for the click handlers and for AudioPlayer, which takes these views as its play
        // controls.
        mBtnSample = view.findViewById(R.id.btn_play)
        mBtnSample2 = view.findViewById(R.id.btn_play_2)
        mBtnRecord = view.findViewById(R.id.btn_record)

        mLayoutPlayback = view.findViewById(R.id.layout_playback)

        // Without an exposure ID, the error layout is shown and Refresh is never called, so no
        // observers are attached.
        if (exposureID == "") {
            binding.layoutError.root.visibility = View.VISIBLE
            binding.layoutLoading.root.visibility = View.GONE
            return
        }

        // When offline, loading is replaced by the connection overlay, and observers wait until a
        // retry succeeds.
        if (!App.mInstance.isConnected()) {
            binding.layoutConnection.root.visibility = View.VISIBLE
            binding.layoutLoading.root.visibility = View.GONE
            return
        }
        else {
            Refresh()
        }
    }

    /**
     * Attaches both observers to viewLifecycleOwner, so they stop when the view is destroyed.
     * Screen selection happens inside the audio observer, not here.
     */
    fun Refresh() {
        //Attach audio observer to view model
        mViewModel.audio.observe(viewLifecycleOwner, androidx.lifecycle.Observer { audio ->
            Timber.d("Audio Observer Fired")
            // A null audio means no stored record exists; a fresh Audio bound to the exposure is
            // used instead.
            if (audio != null) {
                Timber.d(audio.toString())
                mAudio = audio
            }
            else {
                mAudio = Audio(exposureID=exposureID)
            }

            // Only the first emission after loaded is cleared picks the screen; later emissions
            // just refresh mAudio. Redo and delete clear loaded so the next emission picks again.
            if (!loaded) {
                loaded = true
                CalculateStartScreen()
            }
        })

        //Attach audio list observer to view model
        mViewModel.audioList.observe(viewLifecycleOwner, androidx.lifecycle.Observer { packages ->
            Timber.d("Audio List Observer Fired")
            // Each list emission asks the view model to load the item for this exposure again.
            mViewModel.LoadItemByID(exposureID)
            if (packages != null) {
                Timber.d(packages.toString())
            }
        })
    }

    /**
     * Saves the exposure and loaded so onCreate can restore them; screen state and recording
     * progress are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(DATA, mItem)
        outState.putBoolean("LOADED", loaded)
    }

    /**
     * Fixed priority of 0 for this fragment's back handling.
     */
    override fun getBackPriority(): Int {
        return 0;
    }

    override fun onBackPressed(): Boolean {
        AudioPlayer.getInstance().stop()
        return false
    }

    /**
     * Removes every pending handler callback, clears the recorder, releases the shared player and
     * cancels any countdown, so nothing fires after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        Timber.d("Destory")

        mHandler.removeCallbacksAndMessages(null)

        mRecorder.clear()

        AudioPlayer.getInstance().release()

        mCountDownTimer.cancel()
    }

    /**
     * Only "TOOLBAR_CLOSE" causes an action; the state names fall into empty branches. Every event
     * is logged.
     */
    fun onMessageEvent(event: String) {
        when (event) {
            STATE_SAMPLE -> {}
            STATE_PLAYBACK -> {}
            STATE_RECORDING_START -> {}
            STATE_RECORDING -> {}
            STATE_RECORDING_STOP -> {}
            "TOOLBAR_CLOSE" -> close()
        }

        Timber.d(event)
    }

    /**
     * Maps a screen name to its init method; an unknown name leaves the layout unchanged.
     */
    fun initLayout(screen: String ) {
        if (screen == STATE_SAMPLE)
            initSample()
        else if (screen == STATE_PLAYBACK)
            initPlayback()
        else if (screen == STATE_RECORDING_START)
            initRecordingStart()
        else if (screen == STATE_RECORDING)
            initRecording()
        else if (screen == STATE_RECORDING_STOP)
            initRecordingStop()
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume and matched by the end event in onStop, so each visible period is
        // bracketed.
        App.mInstance.sendScreenStart("therapy_exercise_looptapes")

        Timber.d("onResume")
    }

    override fun onStop() {
        super.onStop()

        App.mInstance.sendScreenEnd("therapy_exercise_looptapes")
    }

    /**
     * Stops playback first so audio does not keep playing after navigating back.
     */
    fun close() {
        AudioPlayer.getInstance().stop()
        navigator.back(view)
    }

    /**
     * Called once per loaded cycle. Hides the loading overlay, then shows playback when mAudio has
     * an assetID other than "" and the sample screen otherwise.
     */
    fun CalculateStartScreen() {
        Timber.d("CalculateStartScreen")

        binding.layoutLoading.root.visibility = View.GONE

        if (mAudio.assetID != "")
            initLayout(STATE_PLAYBACK)
        else
            initLayout(STATE_SAMPLE)
    }


    /**
     * Sets up the sample screen. It discards the current mAudio, shows both sample buttons and the
     * record button, and wires their listeners anew each time it runs.
     */
    fun initSample(){
        screenState = STATE_SAMPLE

        mAudio = Audio(exposureID=exposureID)

        binding.textDescription.visibility = View.VISIBLE
        binding.layoutSample.visibility = View.VISIBLE
        binding.layoutSample2.visibility = View.VISIBLE
        binding.layoutRecordButton.visibility = View.VISIBLE
        binding.btnRecordBackground.visibility = View.VISIBLE
        mBtnRecord.visibility = View.VISIBLE
        binding.imageRecordBackground1.visibility = View.VISIBLE
        binding.imageRecordBackground2.visibility = View.VISIBLE

        binding.textDescription.text = mContext.getString(R.string.looptape_subtitle)

        mBtnSample.setEnabled(true)
        mBtnSample2.setEnabled(true)

        // Both samples start out stopped with play icons.
        sampleState = STATE_SAMPLE_STOP
        sampleState2 = sampleState

        mBtnSample.setImageState(STATE_SET_PLAY, true)
        // Toggles the first sample. For example, a tap while stopped disables both buttons, plays
        // the clip and shows the stop icon; 500 ms later both are re-enabled if the screen is
        // still the sample screen.
        mBtnSample.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Timber.d("Btn Play Clicked")
                if (sampleState == STATE_SAMPLE_PLAY) {
                    mBtnSample.setEnabled(false)
                    mBtnSample2.setEnabled(false)

                    sampleState = STATE_SAMPLE_STOP
                    sampleState2 = sampleState

                    mBtnSample.setImageState(STATE_SET_PLAY, true)

                    // Releases the shared player, which ends this clip; the completion listener is
                    // not relied on here.
                    AudioPlayer.getInstance().release()

                    mHandler.postDelayed(Runnable {
                        if (screenState == STATE_SAMPLE) {
                            mBtnSample.setEnabled(true)
                            mBtnSample2.setEnabled(true)
                        }
                    }, btnDelay)
                }
                else if (sampleState == STATE_SAMPLE_STOP) {
                    mBtnSample.setEnabled(false)
                    mBtnSample2.setEnabled(false)

                    sampleState = STATE_SAMPLE_PLAY
                    sampleState2 = STATE_SAMPLE_STOP

                    // The shared player may still hold the other clip, so it is released before
                    // init, and the other button's icon is reset to play.
                    AudioPlayer.getInstance().release()
                    mBtnSample2.setImageState(STATE_SET_PLAY, true)

                    AudioPlayer.getInstance()
                        .init(mContext, "rocd_sample.mp3")
                        .setDefaultUI(false)
                        .setPlayView(mBtnSample)
                        .setLoop(false)
                    // On completion only this button's state and icon reset; the other button
                    // stays stopped.
                    AudioPlayer.getInstance().addOnCompletionListener{ player ->
                        sampleState = STATE_SAMPLE_STOP

                        mBtnSample.setImageState(STATE_SET_PLAY, true)
                    }

                    // play() returns an error message; non-empty means failure, so the state falls
                    // back to STOP and the icon stays on play.
                    var error: String = AudioPlayer.getInstance().play()
                    if (error.length > 0) {
                        Toast.makeText(mContext, "Unable to play audio. Please try again.", Toast.LENGTH_SHORT).show()
                        sampleState = STATE_SAMPLE_STOP
                    }
                    else {
                        mBtnSample.setImageState(STATE_SET_STOP, true)
                    }

                    // Re-enabled only if still on the sample screen; after moving to recording,
                    // the buttons stay disabled.
                    mHandler.postDelayed(Runnable {
                        if (screenState == STATE_SAMPLE) {
                            mBtnSample.setEnabled(true)
                            mBtnSample2.setEnabled(true)
                        }
                    }, btnDelay)
                }
            }
        })

        mBtnSample2.setImageState(STATE_SET_PLAY, true)
        // Mirror of the first handler with the roles swapped: starting this clip stops and resets
        // the first one.
        mBtnSample2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Timber.d("Btn Play Clicked")
                if (sampleState2 == STATE_SAMPLE_PLAY) {
                    mBtnSample.setEnabled(false)
                    mBtnSample2.setEnabled(false)

                    sampleState = STATE_SAMPLE_STOP
                    sampleState2 = sampleState

                    mBtnSample2.setImageState(STATE_SET_PLAY, true)

                    AudioPlayer.getInstance().release()

                    mHandler.postDelayed(Runnable {
                        if (screenState == STATE_SAMPLE) {
                            mBtnSample.setEnabled(true)
                            mBtnSample2.setEnabled(true)
                        }
                    }, btnDelay)
                }
                else if (sampleState2 == STATE_SAMPLE_STOP) {
                    mBtnSample.setEnabled(false)
                    mBtnSample2.setEnabled(false)

                    sampleState = STATE_SAMPLE_STOP
                    sampleState2 = STATE_SAMPLE_PLAY

                    AudioPlayer.getInstance().release()
                    mBtnSample.setImageState(STATE_SET_PLAY, true)

                    AudioPlayer.getInstance()
                        .init(mContext, "cocd_sample.mp3")
                        .setDefaultUI(false)
                        .setPlayView(mBtnSample2)
                    AudioPlayer.getInstance().addOnCompletionListener { player ->
                        sampleState2 = STATE_SAMPLE_STOP

                        mBtnSample2.setImageState(STATE_SET_PLAY, true)
                    }

                    var error: String = AudioPlayer.getInstance().play()
                    if (error.length > 0) {
                        Toast.makeText(mContext, "Unable to play audio. Please try again.", Toast.LENGTH_SHORT).show()
                        sampleState2 = STATE_SAMPLE_STOP
                    }
                    else {
                        mBtnSample2.setImageState(STATE_SET_STOP, true)
                    }

                    mHandler.postDelayed(Runnable {
                        if (screenState == STATE_SAMPLE) {
                            mBtnSample.setEnabled(true)
                            mBtnSample2.setEnabled(true)
                        }
                    }, btnDelay)
                }
            }
        })

        // Resets the record button to the resting mic drawable.
        mBtnRecord.setImageDrawable(mContext.getDrawable(R.drawable.animated_mic_to_stop))
        // Acts only on the sample screen. On API 23 and up, missing permissions are requested and
        // the tap does not start recording; a later tap with both granted does.
        mBtnRecord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (screenState == STATE_SAMPLE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionUtils.IsPermissionsEnabled(mContext, permissionsList)) {
                            ActivityCompat.requestPermissions(
                                activity as Activity,
                                permissionsList, 42
                            )
                        }
                        else {
                            sampleToRecordingStart()
                        }
                    }
                    else {
                        sampleToRecordingStart()
                    }
                }
            }
        })

        // Resets the recorder's file cache each time the sample screen is set up, before any new
        // recording.
        mRecorder.resetFileCache()
    }

    /**
     * Shows a stored recording, with the shared player using its default UI inside layout_playback
     * and pointed at mAudio.path.
     */
    fun initPlayback(){
        screenState = STATE_PLAYBACK

        binding.textDescription.visibility = View.VISIBLE
        binding.layoutPlayback.visibility = View.VISIBLE
        binding.layoutPlaybackButtons.visibility = View.VISIBLE

        binding.textDescription.text = mContext.getString(R.string.looptape_playback_subtitle)

        binding.btnRedo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (screenState == STATE_PLAYBACK) {
                    // Cleared so the next audio emission recomputes the start screen.
                    loaded = false

                    playbackToSample()
                }
            }
        })

        binding.btnDelete.isEnabled = true
        binding.btnDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (screenState == STATE_PLAYBACK) {
                    if (App.mInstance.isConnected()) {
                        // Disabled before deleting so repeated taps cannot start a second delete;
                        // it is re-enabled the next time initPlayback runs.
                        binding.btnDelete.isEnabled = false
                        deleteRecording()
                    }
                    else {
                        Toast.makeText(mContext, mContext.getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        AudioPlayer.getInstance()
            .init(mContext, Uri.fromFile(File(mAudio.path)))
            .useDefaultUi(mLayoutPlayback, getLayoutInflater())
            .setLoop(false)
    }

    /**
     * Lead-in before recording: it plays the mic-to-stop animation and starts recording after 2400
     * ms unless the user cancels first.
     */
    fun initRecordingStart(){
        screenState = STATE_RECORDING_START

        App.mInstance.sendScreenStart("therapy_exercise_looptape_recorder")

        binding.layoutExposure.visibility = View.VISIBLE
        binding.btnCancel.visibility = View.VISIBLE
        binding.textRecordingStatus.visibility = View.VISIBLE

        binding.textExposure.text = mItem.exposure

        // A new drawable is created each time so the animation runs from its start. create() may
        // return null, hence the safe calls.
        animatedMicToStop = AnimatedVectorDrawableCompat.create(mContext, R.drawable.animated_mic_to_stop)
        mBtnRecord.setImageDrawable(animatedMicToStop)
        animatedMicToStop?.start()


        var anim: Animation? = AnimationUtils.loadAnimation(mContext, R.anim.grow_fade_start)
        binding.imageRecordBackground1.startAnimation(anim)

        bounceAnimation(binding.btnRecordBackground, 1.2f)

        // The state check skips the start if the screen has changed during the delay.
        mHandler.postDelayed(Runnable {
            if (screenState == STATE_RECORDING_START) {
                startRecording()
            }
        }, 2400)

        binding.btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (screenState == STATE_RECORDING_START) {
                    // Removes every pending callback, including the recording start and any sample
                    // button re-enables, before returning.
                    mHandler.removeCallbacksAndMessages(null)

                    recordingStartToInit()
                }
            }
        })
    }

    /**
     * Recording screen: the chronometer base is set to now so it counts up from zero, and the
     * record button becomes a stop button.
     */
    fun initRecording(){
        screenState = STATE_RECORDING

        binding.textTimer.base = SystemClock.elapsedRealtime()
        binding.textTimer.visibility = View.VISIBLE
        binding.layoutExposure.visibility = View.VISIBLE
        binding.layoutRecordButton.visibility = View.VISIBLE
        binding.textRecordingStatus.visibility = View.VISIBLE

        binding.textRecordingStatus.text = getString(R.string.looptape_recording)
        binding.textRecordingStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

        binding.textTimer.start()

        mBtnRecord.setImageDrawable(mContext.getDrawable(R.drawable.animated_playstop_selector))
        mBtnRecord.setImageState(STATE_SET_RECORDING_STOP, true)
        mBtnRecord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Stopping by tap takes the same path as the recorder's Complete callback.
                if (screenState == STATE_RECORDING) {
                    recordingToRecordingStop()
                }
            }
        })

        var anim: Animation? = AnimationUtils.loadAnimation(context, R.anim.grow_fade_1)
        var anim1: Animation? = AnimationUtils.loadAnimation(context, R.anim.grow_fade_2)
        binding.imageRecordBackground1.startAnimation(anim)
        binding.imageRecordBackground2.startAnimation(anim1)
    }

    /**
     * Preview of the fresh recording. The record button becomes a play/stop control for the
     * recorded file, and the timer counts down the clip's length.
     */
    fun initRecordingStop(){
        screenState = STATE_RECORDING_STOP

        App.mInstance.sendScreenEnd("therapy_exercise_looptape_recorder")

        binding.layoutRecordingButtons.visibility = View.VISIBLE

        AudioPlayer.getInstance()
            .init(mContext, Uri.fromFile(File(mAudio.path)))
            .setDefaultUI(false)
            .setPlayView(mBtnRecord)

        // getDuration returns -1 when no length is known; the label then stays "00:00" and the
        // countdown is not replaced.
        var timeLeftMilli = AudioPlayer.getInstance().getDuration()
        var timeLeft = "00:00"
        if (timeLeftMilli != -1L)
            timeLeft = formatToDigitalClock(timeLeftMilli)

        if (timeLeftMilli != -1L) {
            // For example, a 7500 ms clip gets a 7500 ms countdown ticking once per second, with
            // the label redrawn on each tick while attached.
            mCountDownTimer = object : CountDownTimer(timeLeftMilli, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (isFragmentAttached(isAdded, activity)) {
                        binding.textTimer.text = formatToDigitalClock(millisUntilFinished)
                    }
                }

                override fun onFinish() {

                }
            }
        }
        else {
            binding.textTimer.text = "00:00"
        }

        // When playback ends, the icon resets to play and the label returns to the full length
        // held in timeLeft.
        AudioPlayer.getInstance().addOnCompletionListener {
            if (isFragmentAttached(isAdded, activity)) {
                recordingState = STATE_RECORDING_STOP

                mBtnRecord.setImageState(STATE_SET_RECORDING_PLAY, true)
                binding.textTimer.text = timeLeft
            }
        }

        recordingState = STATE_RECORDING_STOP

        // A tap while playing stops playback and the countdown; a tap while stopped starts both,
        // unless play() reports an error.
        mBtnRecord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Timber.d("Button Play Clicked")
                if (recordingState == STATE_RECORDING_START) {
                    recordingState = STATE_RECORDING_STOP

                    mBtnRecord.setImageState(STATE_SET_RECORDING_PLAY, true)

                    AudioPlayer.getInstance().stop()

                    binding.textTimer.text = timeLeft

                    mCountDownTimer.cancel()
                }
                else if (recordingState == STATE_RECORDING_STOP) {

                    var error: String = AudioPlayer.getInstance().play()
                    if (error.length > 0) {
                        Toast.makeText(mContext, "Unable to play audio. Please try again.", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        recordingState = STATE_RECORDING_START

                        mBtnRecord.setImageState(STATE_SET_RECORDING_STOP, true)

                        mCountDownTimer.start()
                    }
                }
                else {
                    recordingState = STATE_RECORDING_STOP

                    mBtnRecord.setImageState(STATE_SET_RECORDING_PLAY, true)

                    AudioPlayer.getInstance().stop()

                    binding.textTimer.text = timeLeft

                    mCountDownTimer.cancel()
                }
            }
        })

        // Discards the recorded file and returns to the sample screen, which also resets mAudio.
        binding.btnRecordingRedo.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                mBtnRecord.setImageState(STATE_SET_RECORDING_STOP, true)

                mRecorder.delete()

                mCountDownTimer.cancel()

                recordingStopToSample()
            }
        })

        // Stops the countdown and hands mAudio, whose path was set when recording stopped, to
        // saveRecording.
        binding.btnSave.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                mBtnRecord.setImageState(STATE_SET_RECORDING_STOP, true)

                mCountDownTimer.cancel()

                saveRecording() }
        })
    }

    /**
     * Stops any sample clip and hides the sample views before the lead-in.
     */
    fun sampleToRecordingStart(){
        AudioPlayer.getInstance().stop()

        binding.layoutSample.visibility = View.GONE
        binding.layoutSample2.visibility = View.GONE
        binding.textDescription.visibility = View.GONE

        initLayout(STATE_RECORDING_START)
    }

    /**
     * Reached only after the recorder has started; it hides cancel and stops the bounce animation.
     */
    fun recordingStartToRecording(){
        binding.btnCancel.visibility = View.GONE

        cancelAnimation(binding.btnRecordBackground)

        initLayout(STATE_RECORDING)
    }

    /**
     * Shared by the stop tap and the recorder's Complete callback. The chronometer and recorder
     * are stopped before the file path and size are read into mAudio.
     */
    fun recordingToRecordingStop(){
        binding.textRecordingStatus.visibility = View.GONE

        cancelAnimation(binding.imageRecordBackground1)
        cancelAnimation(binding.imageRecordBackground2)

        binding.imageRecordBackground1.visibility = View.GONE
        binding.imageRecordBackground2.visibility = View.GONE

        mBtnRecord.setImageState(STATE_SET_RECORDING_PLAY, true)

        binding.textTimer.stop()

        mRecorder.stop()

        mAudio.path = mRecorder.getAudioFilePath()
        Timber.d(mAudio.path)
        Timber.d("File Size: ${File(mAudio.path).length()}")

        initLayout(STATE_RECORDING_STOP)
    }

    /**
     * Leaves preview for the sample screen; initSample then replaces mAudio, dropping the recorded
     * path.
     */
    fun recordingStopToSample(){
        AudioPlayer.getInstance().stop()

        binding.layoutExposure.visibility = View.GONE

        binding.textTimer.stop()
        binding.textTimer.visibility = View.GONE

        binding.layoutRecordingButtons.visibility = View.GONE

        initLayout(STATE_SAMPLE)
    }

    /**
     * Like recordingStopToSample, but also hides the record button, because playback uses its own
     * controls in layout_playback.
     */
    fun recordingStopToPlayback(){
        AudioPlayer.getInstance().stop()

        binding.layoutExposure.visibility = View.GONE

        binding.textTimer.stop()
        binding.textTimer.visibility = View.GONE

        binding.layoutRecordingButtons.visibility = View.GONE

        binding.layoutRecordButton.visibility = View.GONE

        initLayout(STATE_PLAYBACK)
    }

    /**
     * Stops playback and hides the playback views; initSample then resets mAudio.
     */
    fun playbackToSample(){
        AudioPlayer.getInstance().stop()

        binding.layoutPlayback.visibility = View.GONE
        binding.layoutPlaybackButtons.visibility = View.GONE

        initLayout(STATE_SAMPLE)
    }

    /**
     * Returns from the lead-in to playback when mAudio has a non-zero _id, and to the sample
     * screen otherwise, undoing the lead-in's animations and views.
     */
    fun recordingStartToInit(){
        if (mAudio._id != 0)
            screenState = STATE_PLAYBACK
        else
            screenState = STATE_SAMPLE

        cancelAnimation(mBtnRecord)
        cancelAnimation(binding.btnRecordBackground)
        cancelAnimation(binding.imageRecordBackground1)

        binding.btnCancel.visibility = View.GONE
        binding.textRecordingStatus.visibility = View.GONE

        binding.layoutExposure.visibility = View.GONE

        binding.textDescription.visibility = View.VISIBLE

        initLayout(screenState)
    }

    /**
     * start() reports success as a boolean. On failure the user sees a toast and the screen goes
     * back as if cancelled.
     */
    fun startRecording() {
        if (mRecorder.start()) {
            recordingStartToRecording()
        }
        else {
            Toast.makeText(mContext, "Unable to initialize recording. Please try again.", Toast.LENGTH_SHORT).show()

            recordingStartToInit()
        }
    }

    /**
     * Passes mAudio to the view model and leaves at once, without waiting for the save.
     */
    fun saveRecording() {
        AudioPlayer.getInstance().stop()

        mViewModel.SaveItem(mAudio)

        close()
    }

    /**
     * Swaps the playback views for the loading overlay. The observer is registered before
     * DeleteItem so the deletion result clears loaded and the next audio emission picks the screen
     * again.
     */
    fun deleteRecording() {
        AudioPlayer.getInstance().stop()

        binding.layoutPlayback.visibility = View.GONE
        binding.layoutPlaybackButtons.visibility = View.GONE

        binding.layoutLoading.root.visibility = View.VISIBLE

        mViewModel.deleting.observe(this, androidx.lifecycle.Observer { it ->
            loaded = false
        })
        mViewModel.DeleteItem(mAudio.assetID, exposureID, hierarchyRepository)
    }


    /**
     * Reads the exposure stored under "BUNDLE_NAV_DATA" into mItem. It returns true only when one
     * is present; null arguments give false and leave mItem unchanged.
     */
    fun getData(arguments: Bundle?): Boolean {
        var found: Boolean = false

        //Get exposure from bundle
        val item: Exposure? = if (arguments == null) null else arguments.getParcelable("BUNDLE_NAV_DATA")
        if (item != null) {
            mItem = item
            found = true
        }

        return found
    }

}
