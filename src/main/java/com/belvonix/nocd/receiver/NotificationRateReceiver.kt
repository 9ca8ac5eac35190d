/*
 * Relays a broadcast to one of two timer services, chosen by its EXERCISE_SERVICE extra, and
 * re-sends its int id under the NOTIFICATION_RATE_UPDATE action and extra key through
 * startService.
 */
package com.belvonix.nocd.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvonix.nocd.service.TimerService
import com.belvonix.nocd.service.TimerTherapyService
import timber.log.Timber

class NotificationRateReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val id = intent.getIntExtra("id", 0)
        val serviceID = intent.getStringExtra("EXERCISE_SERVICE")



        // The broadcast is dropped when the id is 0, which is also the default for a missing
        // extra, or when the service name is null. A name that matches neither branch starts
        // nothing.
        if (id != 0 && serviceID != null) {

            when (serviceID) {

                "THERAPY_EXERCISE_SERVICE" -> {
                    val serve = Intent(context, TimerTherapyService::class.java)

                    serve.action = "NOTIFICATION_RATE_UPDATE"
                    serve.putExtra("NOTIFICATION_RATE_UPDATE", id)

                    context.startService(serve)
                }
                "SOS_EXERCISE_SERVICE" -> {
                    val serve = Intent(context, TimerService::class.java)

                    serve.action = "NOTIFICATION_RATE_UPDATE"
                    serve.putExtra("NOTIFICATION_RATE_UPDATE", id)

                    context.startService(serve)
                }
            }
        }


        Timber.d("$id")



    }


}
