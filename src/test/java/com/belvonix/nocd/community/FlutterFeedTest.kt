package com.belvonix.nocd.community

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class FlutterFeedTest {
    private val events = "CHANNEL_METHOD_EVENTS"

    @Test
    fun homeFeedAsksFlutterForItsFirstPageWithTheUsersToken() {
        val activity = SignedIn.start()
        assertEquals(R.id.groupFragment, SignedIn.nav(activity).currentDestination!!.id)
        assertEquals("PAGE_INITIALIZATION", SignedIn.sent("CHANNEL_METHOD_PAGE").last())
        assertTrue(SignedIn.sent("CHANNEL_METHOD_DATA").contains("{\"EVENT_RESUME\":\"\"}"))
        assertTrue(SignedIn.sent("CHANNEL_METHOD_CONFIG").last().toString().contains(App.mInstance.accessToken))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flutter_container).visibility)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END))
    }

    @Test
    fun flutterEventsOpenTheNativeScreensTheyName() {
        val activity = SignedIn.start()
        val nav = SignedIn.nav(activity)
        SignedIn.fromFlutter(events, """{"event":"EVENT_OPEN_NATIVE","type":"SETTINGS"}""")
        idle()
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flutter_container).visibility)
        nav.popBackStack()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flutter_container).visibility)
        SignedIn.fromFlutter(events, """{"event":"EVENT_OPEN_NATIVE","type":"SEARCH"}""")
        idle()
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)
    }

    @Test
    fun backOnAFlutterPageGoesToFlutterAndItsCloseEndsTheActivity() {
        val activity = SignedIn.start()
        activity.onBackPressed()
        assertEquals("{\"navigation\":\"NAVIGATION_BACK\"}", SignedIn.sent("CHANNEL_METHOD_NAVIGATION").last())
        SignedIn.fromFlutter("CHANNEL_METHOD_NAVIGATION", """{"navigation":"NAVIGATION_CLOSE"}""")
        assertTrue(activity.isFinishing)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
