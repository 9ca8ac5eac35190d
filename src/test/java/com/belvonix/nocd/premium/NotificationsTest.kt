/*
 * Checks how pushes, deep links and the app's service notifications behave under Robolectric. push
 * builds a RemoteMessage from a Bundle of data pairs, and messages are fed straight to the
 * messaging service's onMessageReceived. Posted notifications are read through the shadow
 * NotificationManager. Services the app asks to start are taken from the shadow application and
 * driven by hand. Messages that SignedIn.sent returns for CHANNEL_METHOD_DATA are searched for the
 * events each test expects.
 */
package com.belvonix.nocd.premium

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.service.ForegroundNotificationService
import com.belvonix.nocd.service.NocdFirebaseMessagingService
import com.belvonix.nocd.service.TimerService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Both are getters, so each use reads the current application and its notification manager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun push(vararg data: Pair<String, String>, title: String? = null): RemoteMessage {
        val b = Bundle()
        data.forEach { b.putString(it.first, it.second) }
        // Data pairs alone go into the bundle as given; when a title is passed, notification keys
        // with that title and a fixed body are added as well.
        if (title != null) { b.putString("gcm.n.e", "1"); b.putString("gcm.n.title", title); b.putString("gcm.n.body", "Tap to read") }
        return RemoteMessage(b)
    }

    @Test
    fun aPushBecomesANotificationWhoseDeepLinkOpensTheAppsPage() {
        SignedIn.start()
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SETTINGS"}""")
        val service = Robolectric.buildService(NocdFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("deeplink_url" to "https://app.example/link/tools", title = "New tools"))
        // single() fails unless exactly one notification was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("New tools", shown.extras.getString("android.title"))
        // The saved intent behind the notification's content PendingIntent must carry the same
        // deep link under deeplink_url.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("https://app.example/link/tools", open.getStringExtra("deeplink_url"))

        // Delivering that intent to the running activity must send EVENT_NAVIGATE with PAGE_TOOLS,
        // while the native nav graph stays on groupFragment.
        SignedIn.controller.newIntent(open)
        SignedIn.waitFor { SignedIn.sent("CHANNEL_METHOD_DATA").any { it.toString().contains("\"EVENT_NAVIGATE\":\"PAGE_TOOLS\"") } }
        assertEquals(R.id.groupFragment, SignedIn.nav().currentDestination!!.id)
    }

    @Test
    fun premiumChatPushOnlyRefreshesAndPostsNoNotification() {
        SignedIn.start()
        // Counts EVENT_RESUME messages; the premium_chat push must raise the count above its
        // earlier value and post no notification.
        fun resumes() = SignedIn.sent("CHANNEL_METHOD_DATA").count { it.toString().contains("EVENT_RESUME") }
        val before = resumes()
        val service = Robolectric.buildService(NocdFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("type" to "premium_chat", title = "Your clinician wrote"))
        SignedIn.waitFor { resumes() > before }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun deepLinksOpenNativeScreensAndAreDroppedWhenLoggedOut() {
        SignedIn.start()
        SignedIn.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/hierarchy_list")))
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.hierarchyListFragment }

        // Clearing the access token must make the next deep link be dropped with the please_login
        // toast instead of navigating.
        com.belvonix.nocd.App.mInstance.accessToken = ""
        SignedIn.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/therapy")))
        assertEquals(app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun flutterStartsAndStopsTheOngoingNotification() {
        SignedIn.start()
        SignedIn.flutter("""{"event":"EVENT_FOREGROUND_NOTIFICATION","type":"START","title":"Exercise","subtitle":"In progress"}""")
        val start = shadowOf(app).nextStartedService
        assertEquals(ForegroundNotificationService::class.java.name, start.component!!.className)
        // The recorded start intent is passed to a service built by hand, which then posts its
        // foreground notification.
        val service = Robolectric.buildService(ForegroundNotificationService::class.java, start).create().startCommand(0, 1).get()
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("Exercise", shown.extras.getString("android.title"))

        SignedIn.flutter("""{"event":"EVENT_FOREGROUND_NOTIFICATION","type":"STOP"}""")
        val stop = shadowOf(app).nextStartedService
        // Passing the STOP intent to the same service instance must make it stop itself.
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun thePausedSOSNotificationsEndButtonStopsTheTimer() {
        // Runs without starting the app; the NOTIFICATION_PAUSE intent alone must post the paused
        // notification.
        Robolectric.buildService(TimerService::class.java).create().get()
            .onStartCommand(Intent(TimerService.NOTIFICATION_PAUSE), 0, 2)
        // Applies the notification's content view into a FrameLayout so that its end button can be
        // clicked.
        val paused = notifications.allNotifications.single().contentView.apply(app, FrameLayout(app))
        paused.findViewById<android.view.View>(R.id.btn_close_end).performClick()
        // The click's service start may arrive later, so the test polls with peek before taking
        // the intent.
        SignedIn.waitFor { shadowOf(app).peekNextStartedService() != null }
        val stop = shadowOf(app).nextStartedService
        assertEquals(TimerService::class.java.name, stop.component!!.className)
        assertEquals(TimerService.NOTIFICATION_STOP, stop.action)
    }
}
