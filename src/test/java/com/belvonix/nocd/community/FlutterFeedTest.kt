/*
 * Checks how the home screen hosts the Flutter feed: which page, data and config messages go out
 * on start, how Flutter's open-native events swap in native fragments, and how back and close pass
 * between the activity and Flutter. Assertions read messages that SignedIn.sent records per
 * channel name, and SignedIn.flutter pushes events in as Flutter would.
 */
package com.belvonix.nocd.community

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SearchFragment
import com.belvonix.nocd.SettingsFragment
import com.belvonix.nocd.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterFeedTest {
    @Test
    fun homeFeedAsksFlutterForItsFirstPageWithTheUsersToken() {
        val activity = SignedIn.start()
        assertEquals("PAGE_INITIALIZATION", SignedIn.sent("CHANNEL_METHOD_PAGE").last())
        // EVENT_RESUME with an empty value must be among the data messages, not necessarily the
        // last one.
        assertTrue(SignedIn.sent("CHANNEL_METHOD_DATA").contains("{\"EVENT_RESUME\":\"\"}"))
        assertTrue(SignedIn.sent("CHANNEL_METHOD_CONFIG").last().toString().contains(App.mInstance.accessToken))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flutter_container).visibility)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        // The end drawer stays locked closed while the Flutter feed is showing.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END))
    }

    @Test
    fun flutterEventsOpenTheNativeScreensTheyName() {
        val activity = SignedIn.start()
        val flutterView = activity.findViewById<View>(R.id.flutter_container)
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SETTINGS"}""")
        SignedIn.fragment(SettingsFragment::class.java)
        // A native screen hides the Flutter container. Popping back shows it again, and the wait
        // checks this before the next event is sent.
        assertEquals(View.GONE, flutterView.visibility)
        SignedIn.nav().popBackStack()
        SignedIn.waitFor { flutterView.visibility == View.VISIBLE }
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SEARCH"}""")
        SignedIn.fragment(SearchFragment::class.java)
    }

    @Test
    fun backOnAFlutterPageGoesToFlutterAndItsCloseEndsTheActivity() {
        val activity = SignedIn.start()
        activity.onBackPressed()
        // Back is forwarded to Flutter as NAVIGATION_BACK instead of being handled natively; only
        // Flutter's NAVIGATION_CLOSE on the navigation channel finishes the activity.
        assertEquals("{\"navigation\":\"NAVIGATION_BACK\"}", SignedIn.sent("CHANNEL_METHOD_NAVIGATION").last())
        SignedIn.flutter("""{"navigation":"NAVIGATION_CLOSE"}""", "CHANNEL_METHOD_NAVIGATION")
        assertTrue(activity.isFinishing)
    }
}
