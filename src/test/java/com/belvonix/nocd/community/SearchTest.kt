package com.belvonix.nocd.community

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun searchFromFlutterFindsAPostAndOpensItsThreadInFlutter() {
        val activity = SignedIn.start()
        val id = SignedIn.othersPost("My zebrafinch compulsion is counting")
        SignedIn.fromFlutter("CHANNEL_METHOD_EVENTS", """{"event":"EVENT_OPEN_NATIVE","type":"SEARCH"}""")
        SignedIn.idle()
        search(activity, "nothingmatchesthis")
        TestBackend.waitFor { SignedIn.text(activity.getString(R.string.empty_nothing_found)) != null }
        search(activity, "zebrafinch")
        TestBackend.waitFor { SignedIn.text("My zebrafinch compulsion is counting") != null }
        SignedIn.screen(activity).findViewById<View>(R.id.card_layout).performClick()
        SignedIn.idle()
        assertEquals(R.id.groupFragment, SignedIn.nav(activity).currentDestination!!.id)
        val data = JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String)
        assertEquals("PAGE_POST_THREAD", data.getString("EVENT_NAVIGATE"))
        assertEquals(id, data.getInt("post_id"))
        assertEquals(id, data.getInt("reply_id"))
    }

    /** Types the term and presses the keyboard's Enter key. */
    private fun search(activity: com.belvonix.nocd.MainActivity, term: String) {
        val field = SignedIn.screen(activity).findViewById<EditText>(R.id.edit_search)
        field.setText(term)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        SignedIn.idle()
    }
}
