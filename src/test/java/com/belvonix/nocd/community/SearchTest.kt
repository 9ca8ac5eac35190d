/*
 * Checks native search opened from Flutter: an unmatched term shows the empty state, a matching
 * term lists the user's own post, and tapping the result sends Flutter to that post's thread. The
 * search helper submits by dispatching an Enter key event on the field, not by tapping a button.
 */
package com.belvonix.nocd.community

import android.view.KeyEvent
import android.widget.EditText
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.model.Post
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun searchFromFlutterFindsAPostAndOpensItsThreadInFlutter() {
        SignedIn.start()
        // The unusual word zebrafinch makes this post the only match for the second search.
        val id = SignedIn.value<Post> { App.mInstance.mCommunityRepositoryImpl.newTextPost(App.mInstance.accessToken, "My zebrafinch compulsion is counting", true, false, it) }.id
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"SEARCH"}""")
        search("nothingmatchesthis")
        // Searching something with no match first confirms the empty-state text appears.
        SignedIn.waitLaidOut { SignedIn.text(SignedIn.activity.getString(R.string.empty_nothing_found)) != null }
        search("zebrafinch")
        SignedIn.waitLaidOut { SignedIn.text("My zebrafinch compulsion is counting") != null }
        SignedIn.tap(R.id.card_layout)
        assertEquals(R.id.groupFragment, SignedIn.nav().currentDestination!!.id)
        val data = JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String)
        assertEquals("PAGE_POST_THREAD", data.getString("EVENT_NAVIGATE"))
        assertEquals(id, data.getInt("post_id"))
        // For a top-level post, both post_id and reply_id carry the post's own id.
        assertEquals(id, data.getInt("reply_id"))
    }

    /** Types the term and presses the keyboard's Enter key. */
    private fun search(term: String) {
        SignedIn.type(R.id.edit_search, term)
        SignedIn.view<EditText>(R.id.edit_search)!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }
}
