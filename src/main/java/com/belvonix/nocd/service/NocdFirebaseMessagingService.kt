/*
 * A Firebase messaging service creates a high-importance notification channel when it starts, then
 * routes each incoming message. Iterable gets the first chance to handle a message. Otherwise, a
 * data value of "premium_chat" or "group_chat" is posted to the EventBus as a FragmentEvent
 * instead of being shown. Any other message that has a notification block becomes a system
 * notification that opens MainActivity, with the message data attached as extras. A refreshed
 * token is stored on App and then reported to Iterable.
 */
package com.belvonix.nocd.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.interfaces.FragmentEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class NocdFirebaseMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not reset importance, lights or vibration settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.notification_fcm_name),
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.enableLights(true)
            channel.lightColor = getColor(R.color.colorPrimary)
            channel.enableVibration(true)

            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage.from}")
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: ${remoteMessage.data}")
        }

        // A true result means the message belongs to Iterable and has already been handled, so
        // nothing below runs for it.
        val iterableHandled = IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)
        //if Iterable message is handled, simply return
        if (iterableHandled) {
            return
        }

        try {
            if (remoteMessage.data.isNotEmpty()) {
                // containsValue matches any data field whose value equals the string, whatever its
                // key. If both values are present, premium_chat wins. Neither case shows a system
                // notification.
                if (remoteMessage.data.containsValue("premium_chat")) {
                    EventBus.getDefault().post(FragmentEvent("PREMIUM_BADGE"))
                    return
                } else if (remoteMessage.data.containsValue("group_chat")) {
                    EventBus.getDefault()
                        .post(FragmentEvent("SHOW_NOTIFICATION", "GROUP_CHAT", remoteMessage))
                    return
                }
            }
            // A data-only message with no notification block ends here without showing anything.
            remoteMessage.notification?.let {
                Timber.d("Message notification body: %s", it.body)
                sendNotification(applicationContext, remoteMessage)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: $token")

        //ITERABLE
        App.mInstance.setNotificationToken(token)
        IterableFirebaseMessagingService.handleTokenRefresh()
    }

    fun sendNotification(context: Context, remoteMessage: RemoteMessage) {
        remoteMessage.notification?.let {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP reuses a running MainActivity and removes any activities stacked above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtras(getIntentBundle(remoteMessage))
            // Request code 0 is shared by every notification, so they all use one PendingIntent.
            // UPDATE_CURRENT swaps in the latest message's extras, and ONE_SHOT lets it fire only
            // once.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(
                context,
                context.getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(R.drawable.icon_nocd_notification)
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            // An empty pattern sets no vibration on the notification itself.
            notificationBuilder.setVibrate(LongArray(0))

            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            val notificationManager =
                context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Messages with the same collapse key share an id, so a newer one replaces the older.
            // Without a key, the id is whole seconds, e.g. 1,234,567,890,123 ms gives 1234567890;
            // two messages in the same second also replace each other.
            notificationManager.notify(
                if (remoteMessage.collapseKey != null) {
                    remoteMessage.collapseKey.hashCode()
                } else {
                    (System.currentTimeMillis() / 1000).toInt()
                }, notificationBuilder.build()
            )
        }
    }

    /**
     * Every data entry is copied as a String extra under its own key, so MainActivity sees the raw
     * payload.
     */
    private fun getIntentBundle(remoteMessage: RemoteMessage): Bundle {
        val bundle = Bundle()

        remoteMessage.data.entries.forEach {
            bundle.putString(it.key, it.value)
        }

        return bundle
    }
}
