/*
 * A started service that shows one ongoing, low-priority notification and promotes itself to the
 * foreground with it, driven by intent actions. NOTIFICATION_START, with optional title and
 * subtitle extras, rebuilds and shows the notification. Tapping the notification sends
 * NOTIFICATION_OPEN back to this same service, which then launches MainActivity.
 * NOTIFICATION_STOP, or removal of the app's task, stops the service. The title and subtitle live
 * in fields between commands, so a later START without extras reuses the last text. Clients that
 * bind receive a binder that exposes the service instance itself.
 */
package com.belvonix.nocd.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.utils.initializeExerciseNotificationChannels
import timber.log.Timber
import java.util.ConcurrentModificationException

class ForegroundNotificationService: Service() {

    /**
     * startForeground and hideNotifications both use this ID, so they always refer to the same
     * notification.
     */
    private val NOTIFICATION_ID_ONGOING = 66044

    private var mNotificationManager: NotificationManager? = null
    private var mNotificationBuilder: NotificationCompat.Builder? = null
    /**
     * Default text, shown until a START intent supplies extras; any values supplied then replace
     * these for later starts too.
     */
    private var mNotificationTitle: String = "App running."
    private var mNotificationSubtitle: String = "Tap to return to app."
    lateinit var mContext: Context

    override fun onCreate() {
        super.onCreate()

        Timber.d("onCreate()")

        // mContext is lateinit, and reading it before onCreate has run throws
        // UninitializedPropertyAccessException.
        mContext = application.applicationContext

        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Runs once per service creation, before showNotification can post on channel
        // NOTIFICATION_TIMER.
        initializeExerciseNotificationChannels(mContext, mNotificationManager!!)

        // showNotification replaces this builder every time it runs.
        mNotificationBuilder = this?.let {
            NotificationCompat.Builder(it, "NOTIFICATION_TIMER")
        }

    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        Timber.d("onStartCommand()")

        // A null intent or action does nothing. Under START_STICKY, a system restart delivers a
        // null intent, so the notification is not shown again in that case.
        intent?.let {
            it.action?.let {
                Timber.d(it)
                when (it) {
                    NOTIFICATION_START -> {
                        // Each extra is applied only when present, so a START may change only the
                        // title or only the subtitle.
                        intent.extras?.let { extras ->
                            if (extras.getString(
                                    NOTIFICATION_TITLE) != null)
                                mNotificationTitle = extras.getString(NOTIFICATION_TITLE)!!

                            if (extras.getString(
                                    NOTIFICATION_SUBTITLE) != null)
                                mNotificationSubtitle = extras.getString(NOTIFICATION_SUBTITLE)!!
                        }
                        showNotification()
                    }
                    NOTIFICATION_STOP -> {
                        end()
                    }
                    NOTIFICATION_OPEN -> {
                        openNotification()
                    }
                }
            }
        }

        // Asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }

    fun showNotification(): Notification? {
        Timber.d("Show Notification")
        // The tap targets this service, not an activity, so it is routed through the
        // NOTIFICATION_OPEN branch of onStartCommand.
        val notificationIntent = Intent(this, ForegroundNotificationService::class.java)
        notificationIntent.action = NOTIFICATION_OPEN
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates the same
        // PendingIntent.
        val pendingNotificationIntent = PendingIntent.getService(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        mNotificationBuilder = NotificationCompat.Builder(this, "NOTIFICATION_TIMER")
            .setSmallIcon(R.drawable.icon_nocd_notification)
            .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(mNotificationTitle)
            .setContentText(mNotificationSubtitle)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentIntent(pendingNotificationIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)

        // The last setColor call wins, so the notification shows colorAccent rather than the
        // colorPrimary set above.
        mNotificationBuilder?.let {
            it.setColor(ContextCompat.getColor(this, R.color.colorAccent))
        }

        val notification = mNotificationBuilder?.build()

        // A ConcurrentModificationException is only logged, and the notification is still
        // returned.
        try {
            startForeground(NOTIFICATION_ID_ONGOING, notification)
        }catch (ex: ConcurrentModificationException){
            Timber.e("Starting Therapy Exercise Notification: $ex")
        }

        return notification
    }

    fun openNotification(){
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(notificationIntent)
    }

    /**
     * Leaves foreground state, removes the notification, and also cancels it by its fixed ID.
     */
    fun hideNotifications() {
        stopForeground(true)
        mNotificationManager?.cancel(NOTIFICATION_ID_ONGOING)
    }

    fun end() {
        stopSelf()
    }

    private val binder = ForegroundNotificationServiceBinder()
    override fun onBind(intent: Intent): ForegroundNotificationServiceBinder {
        return binder
    }

    /**
     * Lets clients in the same process reach the service object and call its methods directly.
     */
    inner class ForegroundNotificationServiceBinder : Binder() {
        internal val service: ForegroundNotificationService
            get() = this@ForegroundNotificationService
    }

    /**
     * Stops the service when the user removes the app's task.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.d("Service Removed")
        super.onTaskRemoved(rootIntent)
        end()
    }

    companion object {
        const val NOTIFICATION_START: String = "NOTIFICATION_START"
        const val NOTIFICATION_STOP: String = "NOTIFICATION_STOP"
        const val NOTIFICATION_TITLE: String = "NOTIFICATION_TITLE"
        const val NOTIFICATION_SUBTITLE: String = "NOTIFICATION_SUBTITLE"
        const val NOTIFICATION_OPEN: String = "NOTIFICATION_OPEN"
    }

}
