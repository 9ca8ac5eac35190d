package com.belvonix.nocd.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvonix.nocd.service.TimerService
import timber.log.Timber

/**
 * Buttons of the paused SOS notification: forwards NOTIFICATION_RESUME or NOTIFICATION_STOP (the
 * "id" extra) to TimerService as its action.
 */
class NotificationCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("id")
        Timber.d("$id")
        if (id == TimerService.NOTIFICATION_RESUME || id == TimerService.NOTIFICATION_STOP) {
            val serve = Intent(context, TimerService::class.java)
            serve.action = id
            context.startService(serve)
        }
    }
}
