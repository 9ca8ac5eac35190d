package com.belvonix.nocd.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.TherapyExerciseFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.TimerTherapyInterface
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.TimerModel
import com.belvonix.nocd.model.TimerState
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ERPExerciseID
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.ExerciseUI
import com.belvonix.nocd.utils.initializeExerciseNotificationChannels
import com.belvonix.nocd.utils.msTimeFormatter

import java.util.ConcurrentModificationException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class TimerTherapyService : Service(), TimerTherapyInterface {

    // Binder to communicate Activities, Fragments and the Service
    inner class TimerServiceBinder : Binder() {
        internal val service: TimerTherapyService
            get() = this@TimerTherapyService
    }

    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    val timer: TimerModel
        get() = timerModelRef.get()

    private val NOTIFICATION_ID_ONGOING = 444035
    private val NOTIFICATION_ID_RATING = 3202018

    /**
     * 2 * 60000 = 120000 ms, which is two minutes between exercise prompts.
     */
    private val NOTIFICATION_PROMPT_TIME = 2 * 60000.toLong()

    private var mNotificationManager: NotificationManager? = null
    private var mNotificationBuilder: NotificationCompat.Builder? = null
    private var mNotificationBuilderRating: NotificationCompat.Builder? = null

    var exerciseData: ExerciseData = ExerciseData()
    lateinit var mContext : Context

    var appOpen: Boolean = true
    var showSelector = false

    /**
     * Timer state is never mutated in place: each transition builds a new TimerModel and swaps it
     * in here, so the per-second and prompt Timer threads always read one whole snapshot.
     */
    private val timerModelRef: AtomicReference<TimerModel> = AtomicReference<TimerModel>()

    private var mTimerRunnable = Timer()
    private var mTimerPromptRunnable = Timer()

    private val binder = TimerServiceBinder()

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate()")

        mContext = application.applicationContext

        timerModelRef.set(create())

        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        mNotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        initializeExerciseNotificationChannels(mContext, mNotificationManager!!)

        mNotificationBuilder =
            NotificationCompat.Builder(this, "NOTIFICATION_TIMER")

        mNotificationBuilderRating =
            NotificationCompat.Builder(this, "NOTIFICATION_RATING")

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand()")

        if (intent != null) {
            if (intent.action != null) {
                val action = intent.action
                Timber.d(action)
                when (action) {

                    // Resetting first cancels the Timer tasks and removes both notifications
                    // before the service stops itself.
                    NOTIFICATION_DESTROY -> {
                        reset()
                        end()
                    }

                    NOTIFICATION_OPEN ->  { NotificationOpen() }
                    NOTIFICATION_STOP ->  { NotificationStop() }

                    NOTIFICATION_HELP ->  { NotificationHelp() }

                    NOTIFICATION_PAUSE ->  {
                        pause()
                        showNotificationTimer()
                    }

                    // This only clears the exercise data; the timer itself starts through start().
                    NOTIFICATION_START ->  { exerciseData = ExerciseData() }

                    NOTIFICATION_RATE -> { showNotificationRating(false) }

                    NOTIFICATION_RATE_UPDATE -> {
                        // getInt yields 0 when the key is absent, and showNotificationRating skips
                        // a 0 rating. The prompt schedule restarts after each rating update.
                        if(intent.extras!= null) {
                            showNotificationRating(true, intent.extras!!.getInt(NOTIFICATION_RATE_UPDATE))
                            setTimerPromptRunnable()
                        }
                    }
                }

            }
        }

        // With START_STICKY the system may restart the service with a null intent, which the null
        // check above turns into a no-op.
        return START_STICKY
    }

    /**
     * Creates a new TimerModel. This TimerModel will have a state of RESET.
     * @return A TimerModel with state set to RESET.
     */
    override fun create(): TimerModel {
        // A fresh model has offset 0, so timeElapsed() reports 0 until start().
        return TimerModel(TimerState.RESET, System.currentTimeMillis(), 0L)
    }

    /**
     * This function sets the TimerState to STARTED with a time offset of zero
     * and records the new started time. It also requests the start of the exercise
     * and schedules the exercise prompt.
     * @return A TimerModel with a state of STARTED. startedAt will be the time
     * at which this function is called.
     */
    @Synchronized
    override fun start(data: ExerciseData): TimerModel {
        Timber.d("TimerServiceStart")
        // The model always starts at offset 0 with startedAt set to now, discarding any previous
        // time.
        val timerModel = TimerModel(TimerState.STARTED, System.currentTimeMillis(), 0L)
        StartExerciseRequest(data)

        timerModelRef.set(timerModel)
        setTimerPromptRunnable()
        appOpen = true
        showSelector = false
        // Set here and cleared in stop(); reset() does not clear it.
        App.mInstance.serviceExerciseRunning = true
        return timerModel
    }

    /**
     * This function sets the TimerState to STARTED. It retains the time offset.
     * It recorded the new started time.
     * @return A TimerModel with a state of STARTED. startedAt will be the time
     * at which this function is called. The time offset is retained.
     */
    @Synchronized
    override fun resume(): TimerModel {
        Timber.d("TimerServiceResume")
        var timerModel = this.timer
        when (timerModel.state) {
            // Only PAUSED and STOPPED move to STARTED, keeping the accumulated offset and taking
            // startedAt as now. A STARTED or RESET model is stored back unchanged.
            TimerState.PAUSED -> timerModel = TimerModel(TimerState.STARTED, System.currentTimeMillis(), timerModel.time)
            TimerState.STOPPED -> timerModel = TimerModel(TimerState.STARTED, System.currentTimeMillis(), timerModel.time)
            else -> {}
        }

        timerModelRef.set(timerModel)
        Timber.d(timerModel.state.toString())
        return timerModel
    }

    /**
     * This function sets the TimerState to PAUSED.
     * This function also calculates the new time offset based on the original time offset,
     * the time at which the timer was started, and the current time.
     * @return A TimerModel with a state of PAUSED. time will be the amount of time
     * from the previous original and the new started time (offset).
     */
    @Synchronized
    override fun pause(): TimerModel {
        Timber.d("TimerServicePause")
        var timerModel = this.timer
        when (timerModel.state) {
            // Only a STARTED timer banks its elapsed time. In any other state the model is kept,
            // but both Timer tasks are still cancelled.
            TimerState.STARTED -> timerModel = TimerModel(
                TimerState.PAUSED,
                System.currentTimeMillis(),
                calculateOffset(timerModel.time, timerModel.startedAt, System.currentTimeMillis())
            )
            else -> {}
        }
        timerModelRef.set(timerModel)
        cancelTimerRunnables()
        return timerModel
    }

    /**
     * This function sets the TImerState to STOPPED.
     * This function also calculates the new time offset based on the original time offset,
     * the time at which the timer was started, and the current time.
     * @return A TimerModel with a state of STOPPED. time will be the amount of time
     * from the previous original and the new started time (offset).
     */
    @Synchronized
    override fun stop(): TimerModel {

        Timber.d("TimerServiceStop")

        var timerModel = this.timer

        when (timerModel.state) {
            TimerState.STARTED -> timerModel = TimerModel(
                TimerState.STOPPED,
                System.currentTimeMillis(),
                calculateOffset(timerModel.time, timerModel.startedAt, System.currentTimeMillis())
            )
            TimerState.PAUSED -> timerModel = TimerModel(
                TimerState.STOPPED,
                System.currentTimeMillis(),
                timerModel.time
            )
            else -> {}
        }

        timerModelRef.set(timerModel)

        // Whole seconds, truncated; for example, 125900 ms is stored as 125.
        exerciseData.time = (timeElapsed() / 1000).toInt()

        Timber.d("TimerModel Time: " + exerciseData.time)

        cancelTimerRunnables()

        hideNotifications()

        App.mInstance.serviceExerciseRunning = false

        return timerModel
    }

    /**
     * This function sets the TimerState to RESET
     * @return A TimerModel with a state of RESET. All other fields will be reset.
     */
    override fun reset(): TimerModel {
        Timber.d("TimerServiceReset")
        val timer = create()
        timerModelRef.set(timer)
        cancelTimerRunnables()
        hideNotifications()
        return timer
    }

    /**
     * Returns the amount of time elapsed in milliseconds
     * based on the state of the Timer.
     * @return The total amount of time elapsed, including the stored offset.
     */
    override fun timeElapsed(): Long {
        var time: Long = 0
        val timerModel = this.timer
        // RESET always reports 0, whatever offset the model holds.
        when (timerModel.state) {
            TimerState.PAUSED -> time = timerModel.time
            // A running timer counts the stored offset plus the time since startedAt; for example,
            // an offset of 40000 with startedAt 5000 ms ago gives 45000.
            TimerState.STARTED -> time = timerModel.time + (System.currentTimeMillis() - timerModel.startedAt)
            TimerState.STOPPED -> time = timerModel.time
            TimerState.RESET -> time = 0
        }
        return time
    }


    /**
     * Create an Android Foreground notification to display the elapsed time of the Timer
     * and a stop button to stop the timer.
     */
    fun showNotificationTimer(): Notification? {
        Timber.d("Show Notification")
        val timerModel = this.timer

        val resultIntent = Intent(this, TimerTherapyService::class.java)
        resultIntent.action = NOTIFICATION_OPEN
        // Request code 0 is shared with the stop intent. The two stay distinct PendingIntents
        // because their actions differ, so FLAG_UPDATE_CURRENT does not overwrite one with the
        // other.
        val resultPendingIntent = PendingIntent.getService(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Set notification builder properties
        mNotificationBuilder = NotificationCompat.Builder(this, "NOTIFICATION_TIMER")
            .setSmallIcon(R.drawable.icon_sos_notification)
            .setPriority(Notification.PRIORITY_LOW)
            .setContentTitle(
                String.format(
                    getString(R.string.sos_notification_title),
                    msTimeFormatter(timeElapsed())
                )
            )
            .setContentText(getString(R.string.sos_notification_description))
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)

        mNotificationBuilder!!.color =
            ContextCompat.getColor(this, R.color.colorAccent)


        // Intent for the notification stop button action
        val stopIntent = Intent(this, TimerTherapyService::class.java)
        stopIntent.action = NOTIFICATION_STOP
        val stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        mNotificationBuilder!!.addAction(R.drawable.icon_stop_outline_fit, "Stop", stopPendingIntent)



        val notification = mNotificationBuilder!!.build()
        try {
           // This promotes the service to the foreground with the ongoing notification. Only
           // ConcurrentModificationException is caught, and the built notification is still
           // returned.
           startForeground(NOTIFICATION_ID_ONGOING, notification)
        } catch (e: ConcurrentModificationException) {
            Timber.e("Starting Therapy Exercise Notification: $e")
        }
        // Update the notification every second if the timer is running
        if (timerModel.state == TimerState.STARTED) {
            setTimerRunnable()
        }
        return notification
    }

    /**
     * Show the anxiety rating notification, or the anxiety graph when [update] is true.
     * A non-zero [rating] is added to the exercise's anxiety list.
     */
    fun showNotificationRating(update: Boolean, rating: Int = 0): Notification? {
        Timber.d("Show Notification Rate")
        // A rating of 0 means no rating, so it is never added to the anxiety list.
        if(rating != 0) {
            exerciseData.anxietyList.add(rating)
        }

        mNotificationBuilderRating = NotificationCompat.Builder(mContext, "NOTIFICATION_RATING")
            .setSmallIcon(R.drawable.icon_nocd_notification)
            .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            .setAutoCancel(true)


        if(update) {
            val notificationIntent = Intent(this, TimerTherapyService::class.java)
            // This intent has no action, so onStartCommand matches no branch; a tap only starts
            // the service or delivers a no-op command.
            val resultPendingIntent = PendingIntent.getService(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            mNotificationBuilderRating!!.setContentIntent(resultPendingIntent)
        }

        // Exactly API 21 gets a white accent and the smaller layouts below; other levels use the
        // full layout for both the content and big views.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP) {
            mNotificationBuilderRating!!.color = ContextCompat.getColor(mContext, android.R.color.white)
        }


        var remoteViews = RemoteViews(mContext.packageName, R.layout.item_notification_rating)
        var remoteViewsLollipop : RemoteViews? = null

        if (update) {
            mNotificationBuilderRating!!.setOnlyAlertOnce(true)

            remoteViews = RemoteViews(mContext.packageName, R.layout.item_notification_graph_anxiety)
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP) {
                remoteViewsLollipop = RemoteViews(mContext.packageName, R.layout.item_notification_graph_anxiety_small)
                mNotificationBuilderRating!!.setCustomContentView(remoteViewsLollipop)
            } else {
                mNotificationBuilderRating!!.setCustomContentView(remoteViews)
            }
            mNotificationBuilderRating!!.setCustomBigContentView(remoteViews)
        } else {
            mNotificationBuilderRating!!.setOnlyAlertOnce(false)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                remoteViewsLollipop =
                    RemoteViews(mContext.packageName, R.layout.item_notification_rating_small)
                mNotificationBuilderRating!!.setCustomContentView(remoteViewsLollipop)
            } else {
                mNotificationBuilderRating!!.setCustomContentView(remoteViews)
            }
            mNotificationBuilderRating!!.setCustomBigContentView(remoteViews)
        }

        mNotificationBuilderRating!!.priority = NotificationCompat.PRIORITY_MAX
        // An empty pattern gives no vibration even at PRIORITY_MAX.
        mNotificationBuilderRating!!.setVibrate(LongArray(0))

        if (update) {
            ExerciseUI().createAnxietyGraph(remoteViews, rating, exerciseData.anxietyList)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
                ExerciseUI().createAnxietyGraph(
                    remoteViewsLollipop!!,
                    rating,
                    exerciseData.anxietyList
                )
       }
        else {
            // The rating layout is filled for the non-update case; the update case instead draws
            // the graph from the accumulated anxiety list.
            ExerciseUI().createNotificationRating(remoteViews, mContext, "THERAPY_EXERCISE_SERVICE")
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
                ExerciseUI().createNotificationRating(remoteViewsLollipop!!, mContext, "THERAPY_EXERCISE_SERVICE")
        }
        val notification = mNotificationBuilderRating?.build()
        mNotificationManager?.notify(NOTIFICATION_ID_RATING, notification)


        return notification
    }

    /**
     * Update the elapsed time on the Android Foreground notification.
     * @param time Time elapsed in milliseconds.
     */
    fun updateNotificationTimerText(time: Long) {
        // This runs on the Timer thread every second. It rebuilds from the stored builder and
        // re-posts under the same ongoing id, so it replaces the notification instead of adding
        // one.
        mNotificationBuilder?.setContentTitle( String.format(getString(R.string.sos_notification_title), msTimeFormatter(time)))
        val notification = mNotificationBuilder?.build()
        mNotificationManager?.notify(NOTIFICATION_ID_ONGOING, notification)
    }

    fun hideNotifications() {
        // Leaving the foreground with true also removes the ongoing notification; the explicit
        // cancels cover it and the rating notification.
        stopForeground(true)
        mNotificationManager?.cancel(NOTIFICATION_ID_ONGOING)
        mNotificationManager?.cancel(NOTIFICATION_ID_RATING)
    }

    fun setTimerRunnable() {
        // A fresh Timer is needed because cancelTimerRunnables may have cancelled the previous
        // one. The task runs at once and then every 1000 ms.
        mTimerRunnable.cancel()
        mTimerRunnable = Timer()
        mTimerRunnable!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val milliseconds = timeElapsed()
                updateNotificationTimerText(milliseconds)
            }
        }, 0, 1000)
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled and replaced.
     * This keeps a single prompt schedule, which fires first after NOTIFICATION_PROMPT_TIME and
     * then repeats at the same interval.
     */
    fun setTimerPromptRunnable() {
        mTimerPromptRunnable!!.cancel()
        mTimerPromptRunnable = Timer()
        mTimerPromptRunnable.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // When the app is open, the prompt pauses the timer and posts the selector event.
                // showSelector is set whether or not the app is open, so a closed app can pick it
                // up later.
                if(appOpen) {
                    pause()
                    mTimerPromptRunnable.cancel()
                    EventBus.getDefault()
                        .post(ActionEvent(TherapyExerciseFragment.EXERCISE_SELECTOR))
                }
                showSelector = true
            }
        }, NOTIFICATION_PROMPT_TIME, NOTIFICATION_PROMPT_TIME)
    }

    fun cancelTimerRunnables() {
        if (mTimerRunnable != null) {
            mTimerRunnable!!.cancel()
        }

        if (mTimerPromptRunnable != null) {
            mTimerPromptRunnable!!.cancel()
        }

    }

    fun setAppOpen() {
        appOpen = true
        // Only the per-second updater is cancelled; the prompt schedule keeps running.
        mTimerRunnable!!.cancel()
    }

    fun setAppClosed() {
        appOpen = false
    }

    fun NotificationStop() {
        // stop() runs first so exerciseData.time is filled before the activity is opened.
        stop()
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("SCREEN_TRANSITION", "SCREEN_THERAPY_EXERCISE")
        mainIntent.putExtra("BUNDLE_NAV_ITEM", NOTIFICATION_STOP)
        // Starting an activity from a Service context requires a new task.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
    }

    fun NotificationOpen() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("SCREEN_TRANSITION", "SCREEN_THERAPY_EXERCISE")
        mainIntent.putExtra("BUNDLE_NAV_ITEM", NOTIFICATION_OPEN)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
    }

    fun NotificationHelp() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("SCREEN_TRANSITION", "SCREEN_THERAPY_EXERCISE")
        mainIntent.putExtra("BUNDLE_NAV_ITEM", NOTIFICATION_HELP)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(mainIntent)
    }

    override fun end() {
        stopSelf()
    }

    fun StartExerciseRequest (data: ExerciseData){

        // A successful response writes the exercise id into this service's exerciseData, not into
        // data. An error response leaves the id as it was.
        hierarchyRepository.startExercise(App.mInstance.accessToken, data.exposureID, data.anxiety, Callback<ERPExerciseID>({ result ->
            if (result is RemoteResponse.Success) {
                exerciseData.id = result.success.exerciseID
            } else if (result is RemoteResponse.Error) {

            }
        }))
    }

    /**
     * Return binder class allowing the TimerService to communicate with Activities, Fragments, etc.
     * @return The TimerService binder class.
     */
    override fun onBind(intent: Intent?): TimerServiceBinder {
        return binder
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.d("Service Removed")
        super.onTaskRemoved(rootIntent)
        // Swiping the app away discards the current timer and stops the service.
        reset()
        end()
    }

    /**
     * Return the new time offset based on the original time offset,
     * the changed startedAt time, and the pausedAt time.
     * @param existingOffset The original time offset
     * @param startedAt The changed time at which the Timer was started.
     * @param pausedAt The new time at which the Timer was paused.
     * @return The new time offset.
     */
    fun calculateOffset(existingOffset: Long, startedAt: Long, pausedAt: Long): Long {
        // Adds the span from startedAt to pausedAt to the existing offset; for example, an offset
        // of 30000 with startedAt 1000 and pausedAt 11000 gives 40000 ms.
        return existingOffset + (pausedAt - startedAt)
    }

    companion object {
        const val NOTIFICATION_DESTROY = "NOTIFICATION_DESTROY"
        const val NOTIFICATION_PAUSE = "NOTIFICATION_PAUSE"
        const val NOTIFICATION_OPEN = "NOTIFICATION_OPEN"
        const val NOTIFICATION_STOP = "NOTIFICATION_STOP"
        const val NOTIFICATION_HELP = "NOTIFICATION_HELP"
        const val NOTIFICATION_START = "NOTIFICATION_START"
        const val NOTIFICATION_RATE = "NOTIFICATION_RATE"
        const val NOTIFICATION_RATE_UPDATE = "NOTIFICATION_RATE_UPDATE"
    }

}
