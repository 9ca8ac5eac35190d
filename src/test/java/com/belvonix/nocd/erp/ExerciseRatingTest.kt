/*
 * Checks that a rating tapped on the ERP timer notification reaches the running exercise. The
 * service is started with NOTIFICATION_RATE, the broadcast behind rating 4 is fired at the
 * receiver by hand, and the service start the receiver asks for is fed back to the same service
 * instance.
 */
package com.belvonix.nocd.erp

import android.app.PendingIntent
import android.content.Intent
import com.belvonix.nocd.receiver.NotificationRateReceiver
import com.belvonix.nocd.service.TimerTherapyService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExerciseRatingTest {
    @Test
    fun aRatingTappedOnTheErpNotificationIsAddedToTheErpExercise() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(TimerTherapyService::class.java, Intent(TimerTherapyService.NOTIFICATION_RATE))
            .create().startCommand(0, 1).get()
        // FLAG_NO_CREATE returns only a PendingIntent that already exists for request code 4, so
        // its saved intent is what that rating button would send.
        val rate4 = PendingIntent.getBroadcast(app, 4, Intent(app, NotificationRateReceiver::class.java), PendingIntent.FLAG_NO_CREATE)
        NotificationRateReceiver().onReceive(app, shadowOf(rate4).savedIntent)
        val forwarded = shadowOf(app).nextStartedService
        assertEquals(TimerTherapyService::class.java.name, forwarded.component!!.className)
        // Robolectric only records the requested start, so it is delivered to onStartCommand by
        // hand to finish the hop.
        service.onStartCommand(forwarded, 0, 2)
        assertEquals(listOf(4), service.exerciseData.anxietyList)
    }
}
