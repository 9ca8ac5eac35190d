/*
 * Runs an exercise timer as an Android service. It tracks elapsed time across start, pause,
 * resume, stop and reset, and shows that time in notifications. The current state lives in a
 * TimerModel held by an AtomicReference; each transition builds a new model from the current one,
 * and timeElapsed adds the stored offset to the time since startedAt. Bound clients reach the
 * service through the binder and call the TimerInterface methods directly, while notification
 * buttons send intents that onStartCommand routes to the same methods. Two java.util.Timer threads
 * drive background work: one refreshes the notification title every second, and the other pauses
 * the exercise after five minutes and posts an EventBus event.
 */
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
import com.belvonix.nocd.SOSExerciseFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.TimerInterface
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.model.SOS
import com.belvonix.nocd.model.TimerModel
import com.belvonix.nocd.model.TimerState
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.SOSID
import com.belvonix.nocd.ui.ExerciseUI
import com.belvonix.nocd.utils.initializeExerciseNotificationChannels
import com.belvonix.nocd.utils.msTimeFormatter

import java.util.ConcurrentModificationException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class TimerService : Service(), TimerInterface {

    /**
     * The ongoing timer notification and the paused notification both use this id, so posting one
     * replaces the other; the rating notification has its own id.
     */
    private val NOTIFICATION_ID_ONGOING = 444034
    private val NOTIFICATION_ID_RATING = 3202017
    /**
     * Delay and period of the prompt task in milliseconds: 5 * 60 * 1000 = 300000 ms, five
     * minutes, and the toLong makes the product a Long.
     */
    private val NOTIFICATION_PROMPT_TIME = 5 * 60 * 1000.toLong()

    private var mNotificationManager: NotificationManager? = null
    /**
     * showNotification and showNotificationPaused both reassign this, and
     * updateNotificationTimerText edits whichever builder was assigned last.
     */
    private var mNotificationBuilder: NotificationCompat.Builder? = null
    private var mNotificationBuilderRating: NotificationCompat.Builder? = null
    /**
     * Collects the session's results: the id from the start request, ratings added by
     * showNotificationRating, and the whole seconds written by stop. NOTIFICATION_START replaces
     * it with a fresh instance.
     */
    var exerciseData = ExerciseData()
    lateinit var mContext: Context
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    /**
     * Read by the prompt task, which also posts the paused notification when this is false; start
     * and setAppOpen set it true, setAppClosed sets it false.
     */
    var appOpen = true

    /**
     * Transitions build a new TimerModel and set it here rather than editing the current one, so
     * the notification thread reads one consistent state, offset and startedAt.
     */
    private val timerModelRef = AtomicReference<TimerModel>()

    /**
     * The reference starts empty, so this is only usable after onCreate installs the first model.
     */
    val timer: TimerModel
        get() = timerModelRef.get()

    // Binder handed to bound clients
    private val binder = TimerServiceBinder()
    /**
     * Lets a bound client reach this service instance directly through service.
     */
    inner class TimerServiceBinder : Binder() {
        internal val service: TimerService
            get() = this@TimerService
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so each scheduling method cancels the old
     * Timer and replaces it with a new one.
     */
    private var mTimerNotification = Timer()
    private var mTimerPromptRunnable = Timer()

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate()")
        this.mContext = application.applicationContext
        // The first model is RESET with zero offset, so timeElapsed reports 0 until start runs.
        timerModelRef.set(create())
        hierarchyRepository = HierarchyRepositoryImpl(
                App.mInstance.mNetworkManager,
                App.mInstance.mMonitoring
        )
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        initializeExerciseNotificationChannels(mContext, mNotificationManager!!)

        mNotificationBuilder = NotificationCompat.Builder(this, "NOTIFICATION_TIMER")
        mNotificationBuilderRating = NotificationCompat.Builder(this, "NOTIFICATION_RATING")
    }

    /**
     * Routes notification button actions to the timer methods; a null intent or null action does
     * nothing. START_STICKY asks the system to recreate the service after it is killed, and the
     * recreated service may receive a null intent, which the let chain skips.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand()")
        intent?.let { receivedIntent ->
            receivedIntent.action?.let {
                Timber.d(it)
                when (it) {
                    // Restarts the clock from the stored offset. It then rebuilds the ongoing
                    // notification, which also starts the per-second title task, and schedules a
                    // new five-minute prompt.
                    NOTIFICATION_RESUME -> {
                        resume()
                        showNotification()
                        setTimerPromptRunnable()
                    }
                    // pause cancels both timer tasks, so the title updater cannot overwrite the
                    // paused notification posted under the same id.
                    NOTIFICATION_PAUSE -> {
                        pause()
                        showNotificationPaused()
                    }
                    NOTIFICATION_STOP -> {
                        NotificationStop()
                    }
                    // Installs a zero RESET model, removes the notifications and asks the system
                    // to stop the service.
                    NOTIFICATION_DESTROY -> {
                        reset()
                        end()
                    }
                    // Resumes without rebuilding the notification or scheduling a prompt, then
                    // brings the app forward.
                    NOTIFICATION_OPEN -> {
                        resume()
                        NotificationOpen()
                    }
                    NOTIFICATION_HELP -> {
                        NotificationHelp()
                    }
                    // Only starts a fresh result record; the timer model is untouched.
                    NOTIFICATION_START -> exerciseData = ExerciseData()
                    NOTIFICATION_RATE -> showNotificationRating(false)
                    // The rating arrives as an int extra under the same key as the action. A
                    // missing bundle skips the update, and a missing key reads as 0, which
                    // showNotificationRating does not record.
                    NOTIFICATION_RATE_UPDATE -> {
                        receivedIntent.extras?.let { bundle ->
                            val rating = bundle.getInt(NOTIFICATION_RATE_UPDATE)
                            showNotificationRating(true, rating)
                        }
                    }
                }
            }
        }
        return START_STICKY
    }

    /**
     * Always RESET with zero offset; startedAt is not read in this state, because timeElapsed
     * returns 0 for RESET.
     */
    override fun create(): TimerModel {
        return TimerModel(TimerState.RESET, System.currentTimeMillis(), 0L)
    }

    /**
     * From RESET or PAUSED, counting starts from now and the stored offset is kept; STARTED and
     * STOPPED keep their model. Only the RESET path sends the start request, so starting a paused
     * session does not register a second one. On every call, whatever the state, it reschedules
     * the prompt and marks the app open and the exercise running.
     */
    @Synchronized
    override fun start(sos: SOS): TimerModel {
        Timber.d("TimerServiceStart")
        var timerModel = timer
        when (timerModel.state) {
            TimerState.RESET -> {
                // The RESET offset is 0, so counting begins from zero.
                timerModel = TimerModel(
                        TimerState.STARTED,
                        System.currentTimeMillis(),
                        timerModel.time
                )
                StartSOSRequest(sos)
            }
            TimerState.PAUSED -> {
                timerModel = TimerModel(
                        TimerState.STARTED,
                        System.currentTimeMillis(),
                        timerModel.time
                )
            }
            else -> {
            }
        }
        timerModelRef.set(timerModel)

        setTimerPromptRunnable()
        appOpen = true
        App.mInstance.serviceExerciseRunning = true
        return timerModel
    }

    /**
     * Moves PAUSED or STOPPED back to STARTED and sets startedAt to now, so the time already
     * counted is kept and the gap is not counted. Unlike start, it schedules no prompt and leaves
     * RESET and STARTED as they are.
     */
    @Synchronized
    override fun resume(): TimerModel {
        Timber.d("TimerServiceResume")
        var timerModel = timer
        when (timerModel.state) {
            TimerState.PAUSED -> {
                timerModel = TimerModel(
                        TimerState.STARTED,
                        System.currentTimeMillis(),
                        timerModel.time
                )
            }
            TimerState.STOPPED -> {
                timerModel = TimerModel(
                        TimerState.STARTED,
                        System.currentTimeMillis(),
                        timerModel.time
                )
            }
            else -> {
            }
        }
        timerModelRef.set(timerModel)
        Timber.d(timerModel.state.toString())
        return timerModel
    }

    /**
     * Adds the running time to the offset: an offset of 10000 with startedAt 50000 and now 65000
     * gives a PAUSED offset of 25000. Other states keep their model, but both tasks are cancelled
     * in every case.
     */
    @Synchronized
    override fun pause(): TimerModel {
        Timber.d("TimerServicePause")
        var timerModel = timer
        when (timerModel.state) {
            TimerState.STARTED -> timerModel = TimerModel(
                    TimerState.PAUSED,
                    System.currentTimeMillis(),
                    calculateOffset(timerModel.time, timerModel.startedAt, System.currentTimeMillis())
            )
            else -> {
            }
        }
        timerModelRef.set(timerModel)
        cancelTimerRunnables()
        return timerModel
    }

    /**
     * Ends counting from STARTED, adding the running time as pause does, or from PAUSED, keeping
     * the offset. It then records the total, cancels both tasks, removes the notifications and
     * clears the app-wide running flag.
     */
    @Synchronized
    override fun stop(): TimerModel {
        Timber.d("TimerServiceStop")
        var timerModel = timer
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
            else -> {
            }
        }
        timerModelRef.set(timerModel)
        // Integer division keeps whole seconds only: 25900 ms becomes 25.
        exerciseData.time = (timeElapsed() / 1000).toInt()
        Timber.d("TimerModel Time: " + exerciseData.time)
        cancelTimerRunnables()
        hideNotification()
        App.mInstance.serviceExerciseRunning = false

        return timerModel
    }

    /**
     * Drops all progress by installing a fresh RESET model, then cancels the tasks and removes the
     * notifications; exerciseData is left as it is.
     */
    override fun reset(): TimerModel {
        Timber.d("TimerServiceReset")
        val timerModel = create()
        timerModelRef.set(timerModel)
        cancelTimerRunnables()
        hideNotification()
        return timerModel
    }

    /**
     * stopForeground(true) removes the foreground notification but keeps the service running. The
     * explicit cancels also clear a paused notification posted under the ongoing id and any rating
     * notification.
     */
    fun hideNotification() {
        this.stopForeground(true)
        mNotificationManager?.cancel(NOTIFICATION_ID_ONGOING)
        mNotificationManager?.cancel(NOTIFICATION_ID_RATING)
    }


    /**
     * Only STARTED adds live time: offset 25000 with startedAt 100000, read at 103500, gives
     * 28500. PAUSED and STOPPED return the stored offset, and RESET returns 0.
     */
    override fun timeElapsed(): Long {
        val timerModel = timer
        val elapsed: Long = when (timerModel.state) {
            TimerState.STARTED -> timerModel.time + (System.currentTimeMillis() - timerModel.startedAt)
            TimerState.PAUSED -> timerModel.time
            TimerState.STOPPED -> timerModel.time
            TimerState.RESET -> 0
        }
        return elapsed
    }


    //SOS Ongoing Notification
    fun showNotification(): Notification {
        Timber.d("Show Notification")
        // The state is read before building, so the per-second task below starts only if the timer
        // was STARTED at this point.
        val currentTimer = timer

        // Tapping the notification sends NOTIFICATION_OPEN back to this service, which resumes the
        // timer and opens the app.
        val notifyIntent = Intent(this, TimerService::class.java)
        notifyIntent.action = NOTIFICATION_OPEN
        // Intents that differ in action give distinct PendingIntents, so this one and the stop
        // intent below can both use request code 0.
        val pendingIntent = PendingIntent.getService(
                this,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // A new builder each time gives a title with the elapsed time as of now; setTimerRunnable
        // keeps the title current after that.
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
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(true)

        mNotificationBuilder!!.color = ContextCompat.getColor(this, R.color.colorAccent)
        val stopIntent = Intent(this, TimerService::class.java)
        stopIntent.action = NOTIFICATION_STOP
        val stopPendingIntent = PendingIntent.getService(
                this,
                0,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The Stop button sends NOTIFICATION_STOP, which stops the timer and opens the app on the
        // exercise screen.
        mNotificationBuilder!!.addAction(R.drawable.icon_stop_outline_fit, "Stop", stopPendingIntent)

        val SOSNotification = mNotificationBuilder!!.build()
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            // Moves the service to the foreground with this notification. A
            // ConcurrentModificationException from this call is logged, and the notification is
            // still returned.
            startForeground(NOTIFICATION_ID_ONGOING, SOSNotification)
        } catch (e: ConcurrentModificationException) {
            Timber.e("Starting SOS Exercise Notification: $e")
        }
        if (currentTimer.state == TimerState.STARTED) {
            setTimerRunnable()
        }
        return SOSNotification
    }

    //SOS Rating Notification
    fun showNotificationRating(update: Boolean, rating: Int = 0): Notification? {
        // With update false this posts the rating prompt. With update true it records the rating
        // and posts an anxiety graph under the same id, replacing the prompt.
        Timber.d("Show Notification Rate")

        // A rating of 0 means no rating was given, so nothing is added.
        if (rating != 0) {
            exerciseData.anxietyList.add(rating)
        }

        mNotificationBuilderRating = NotificationCompat.Builder(mContext, "NOTIFICATION_RATING")
                .setSmallIcon(R.drawable.icon_nocd_notification)
                .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setAutoCancel(true)

        if (update) {
            // This intent carries no action, so tapping the graph reaches onStartCommand without
            // matching any case.
            val notifyIntent = Intent(this, TimerService::class.java)
            val pendingIntent = PendingIntent.getService(
                    this,
                    0,
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
            mNotificationBuilderRating?.setContentIntent(pendingIntent)
        }

        // On API 21 the accent color is white instead of the primary color.
        if (Build.VERSION.SDK_INT == 21) {
            mNotificationBuilderRating!!.color = ContextCompat.getColor(mContext, android.R.color.white)
        }

        // The big view also serves as the content view, except on API 21 which gets a separate small layout
        var contentViewBig = RemoteViews(mContext.packageName, R.layout.item_notification_rating)
        // Stays null except on API 21; the !! uses below run only on that API level, where both
        // branches set it.
        var contentViewSmall: RemoteViews? = null

        if (update) {
            // Graph updates do not alert again, while each new rating prompt alerts.
            mNotificationBuilderRating!!.setOnlyAlertOnce(true)

            contentViewBig = RemoteViews(mContext.packageName, R.layout.item_notification_graph_anxiety)

            if (Build.VERSION.SDK_INT == 21) {
                contentViewSmall = RemoteViews(mContext.packageName, R.layout.item_notification_graph_anxiety_small)
                mNotificationBuilderRating!!.setCustomContentView(contentViewSmall)
            } else {
                mNotificationBuilderRating!!.setCustomContentView(contentViewBig)
            }
            mNotificationBuilderRating!!.setCustomBigContentView(contentViewBig)
        } else {
            mNotificationBuilderRating!!.setOnlyAlertOnce(false)

            if (Build.VERSION.SDK_INT == 21) {
                contentViewSmall = RemoteViews(mContext.packageName, R.layout.item_notification_rating_small)
                mNotificationBuilderRating!!.setCustomContentView(contentViewSmall)
            } else {
                mNotificationBuilderRating!!.setCustomContentView(contentViewBig)
            }
            mNotificationBuilderRating!!.setCustomBigContentView(contentViewBig)
        }

        mNotificationBuilderRating!!.priority = NotificationCompat.PRIORITY_MAX
        mNotificationBuilderRating!!.setVibrate(LongArray(0))

        if (update) {
            // The layouts are filled before build and notify, so the posted notification carries
            // the graph drawn from every recorded rating.
            ExerciseUI().createAnxietyGraph(contentViewBig, rating, exerciseData.anxietyList)

            if (Build.VERSION.SDK_INT == 21) {
                ExerciseUI().createAnxietyGraph(contentViewSmall!!, rating, exerciseData.anxietyList)
            }
        } else {
            // Fills the rating prompt layout, passing a tag that names this service as the source.
            ExerciseUI().createNotificationRating(contentViewBig, mContext, "SOS_EXERCISE_SERVICE")

            if (Build.VERSION.SDK_INT == 21) {
                ExerciseUI().createNotificationRating(contentViewSmall!!, mContext, "SOS_EXERCISE_SERVICE")
            }
        }

        val mNotification = mNotificationBuilderRating!!.build()
        mNotificationManager?.notify(NOTIFICATION_ID_RATING, mNotification)

        return mNotification
    }

    //Exercise Complete Notification
    fun showNotificationPaused(): Notification? {
        // Posts a completion layout under the ongoing id, replacing the timer notification without
        // calling startForeground. It also reassigns mNotificationBuilder, which
        // updateNotificationTimerText then reuses.
        Timber.d("Show Notification Paused")

        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mNotificationBuilder = NotificationCompat.Builder(mContext, "NOTIFICATION_TIMER")
                .setSmallIcon(R.drawable.icon_nocd_notification)
                .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setAutoCancel(true)

        if (Build.VERSION.SDK_INT == 21) {
            mNotificationBuilder!!.color = ContextCompat.getColor(mContext, android.R.color.white)
        }

        val contentViewSmall = RemoteViews(mContext.packageName, R.layout.item_notification_exercise_complete)

        mNotificationBuilder!!.setOnlyAlertOnce(false)

        mNotificationBuilder!!.setCustomContentView(contentViewSmall)
        mNotificationBuilder!!.priority = NotificationCompat.PRIORITY_MAX
        mNotificationBuilder!!.setVibrate(LongArray(0))

        ExerciseUI().createNotificationPaused(contentViewSmall, mContext)

        val mNotification = mNotificationBuilder!!.build()
        mNotificationManager?.notify(NOTIFICATION_ID_ONGOING, mNotification)

        return mNotification
    }

    /**
     * Runs on the notification Timer's thread once a second. It edits the title on the last
     * assigned builder and reposts the notification under the ongoing id.
     */
    fun updateNotificationTimerText(time: Long) {
        mNotificationBuilder?.setContentTitle(
                String.format(
                        getString(R.string.sos_notification_title),
                        msTimeFormatter(time)
                )
        )
        val notification = mNotificationBuilder!!.build()
        mNotificationManager?.notify(NOTIFICATION_ID_ONGOING, notification)
    }

    /**
     * Runs at once and then every 1000 ms, so the title ticks each second. pause, stop, reset and
     * setAppOpen cancel it.
     */
    fun setTimerRunnable() {
        mTimerNotification.cancel()
        mTimerNotification = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                val time = timeElapsed()
                updateNotificationTimerText(time)
            }
        }
        mTimerNotification.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    /**
     * First fires after 300000 ms. The task pauses the exercise and cancels its own Timer, so the
     * fixed-rate period does not produce a second run.
     */
    fun setTimerPromptRunnable() {
        mTimerPromptRunnable.cancel()
        mTimerPromptRunnable = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // pause adds the running time to the offset and cancels both timers, which also
                // stops the title updates.
                pause()
                mTimerPromptRunnable.cancel()
                if (!appOpen) {
                    showNotificationPaused()
                }
                // Posted whether or not the app is open, so any subscriber can show the exercise
                // selector.
                EventBus.getDefault().post(ActionEvent(SOSExerciseFragment.EXERCISE_SELECTOR))
            }
        }
        mTimerPromptRunnable.scheduleAtFixedRate(timerTask, NOTIFICATION_PROMPT_TIME, NOTIFICATION_PROMPT_TIME)
    }

    fun cancelTimerRunnables() {
        mTimerNotification.cancel()
        mTimerPromptRunnable.cancel()
    }

    /**
     * Stops only the per-second title task; the prompt stays scheduled and the posted notification
     * stays as it is.
     */
    fun setAppOpen() {
        appOpen = true
        mTimerNotification.cancel()
    }

    /**
     * Only changes the flag read by the prompt task; no notification is touched.
     */
    fun setAppClosed() {
        appOpen = false
    }

    /**
     * Stops the timer and records the time first, then opens the main activity with extras that
     * name the SOS exercise screen and the stop action. FLAG_ACTIVITY_NEW_TASK is needed because a
     * service has no activity task to start from.
     */
    fun NotificationStop() {
        stop()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("SCREEN_TRANSITION", "SCREEN_SOS_EXERCISE")
        intent.putExtra("BUNDLE_NAV_ITEM", NOTIFICATION_STOP)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Same launch, but without BUNDLE_NAV_ITEM, so only the screen is named.
     */
    fun NotificationOpen() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("SCREEN_TRANSITION", "SCREEN_SOS_EXERCISE")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Same launch as the stop case, but naming the help action.
     */
    fun NotificationHelp() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("SCREEN_TRANSITION", "SCREEN_SOS_EXERCISE")
        intent.putExtra("BUNDLE_NAV_ITEM", NOTIFICATION_HELP)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * stopSelf ends the started service; clients that are still bound keep it alive until they
     * unbind.
     */
    override fun end() {
        this.stopSelf()
    }

    /**
     * Sends the session details with the app's access token, replacing a null compulsionID before
     * sending. On success the returned sosID is stored as exerciseData.obsessionID; on error
     * nothing changes.
     */
    fun StartSOSRequest(sos: SOS) {
        hierarchyRepository.startSOS(
                App.mInstance.accessToken,
                sos.intensity,
                sos.obsessionID,
                sos.triggerID,
                sos.compulsionID ?: "",
                sos.lat,
                sos.lng,
                Callback { result: RemoteResponse<SOSID> ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            Timber.d("Obsession ID ${result.success.sosID}")
                            exerciseData.obsessionID = result.success.sosID
                        }
                        is RemoteResponse.Error -> {
                            // Errors are ignored
                        }
                    }
                }
        )
    }

    /**
     * Every bind returns the same binder, so all clients share this instance.
     */
    override fun onBind(intent: Intent): TimerServiceBinder {
        return binder
    }

    override fun onDestroy() {
        // Clears the model, the tasks and the notifications before the service is torn down.
        reset()
        end()
        super.onDestroy()
    }

    /**
     * When the app's task is removed, for example by swiping it from recents, the timer is reset,
     * notifications are removed and the service is asked to stop.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.d("Service Removed")
        super.onTaskRemoved(rootIntent)
        reset()
        end()
    }

    /**
     * Adds one running stretch to the stored total: 10000 + (65000 - 50000) = 25000.
     */
    fun calculateOffset(existingOffset: Long, startedAt: Long, pausedAt: Long): Long {
        return existingOffset + (pausedAt - startedAt)
    }

    /**
     * Intent actions handled by onStartCommand; NOTIFICATION_RATE_UPDATE also serves as the key of
     * the int extra carrying the rating.
     */
    companion object {
        const val NOTIFICATION_DESTROY = "NOTIFICATION_DESTROY"
        const val NOTIFICATION_START = "NOTIFICATION_START"
        const val NOTIFICATION_RESUME = "NOTIFICATION_RESUME"
        const val NOTIFICATION_PAUSE = "NOTIFICATION_PAUSE"
        const val NOTIFICATION_STOP = "NOTIFICATION_STOP"
        const val NOTIFICATION_OPEN = "NOTIFICATION_OPEN"
        const val NOTIFICATION_HELP = "NOTIFICATION_HELP"
        const val NOTIFICATION_RATE = "NOTIFICATION_RATE"
        const val NOTIFICATION_RATE_UPDATE = "NOTIFICATION_RATE_UPDATE"
    }
}
