package com.belvonix.nocd.community

import android.view.View
import android.widget.EditText
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.repository.RemoteResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostsTest {
    private val repo get() = App.mInstance.mCommunityRepositoryImpl

    private fun myPosts(): List<Post> =
        (SignedIn.await<List<Post>> { repo.myPosts(App.mInstance.accessToken, it) } as RemoteResponse.Success).success

    @Test
    fun createATextPostAfterTakingThePledge() {
        val activity = SignedIn.start()
        val nav = SignedIn.nav(activity)
        nav.navigate(R.id.action_global_postCreateFragment)
        SignedIn.idle()
        val send = SignedIn.screen(activity).findViewById<View>(R.id.btn_right)
        SignedIn.screen(activity).findViewById<EditText>(R.id.edit_post).setText("   \n")
        assertFalse(send.isEnabled)
        SignedIn.screen(activity).findViewById<EditText>(R.id.edit_post).setText("  Sat with the   urge today  \n")
        val badge = SignedIn.screen(activity).findViewById<View>(R.id.trigger_warning_badge)
        assertEquals(View.GONE, badge.visibility)
        SignedIn.tap("Add a trigger warning")
        assertEquals(View.VISIBLE, badge.visibility)
        send.performClick()
        SignedIn.idle()
        val action = dialogView(R.id.btn_action)
        for (id in listOf(R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4)) {
            assertFalse(action.isEnabled)
            SignedIn.tap((dialogView(id) as android.widget.CheckBox).text.toString())
        }
        assertTrue(action.isEnabled)
        action.performClick()
        TestBackend.waitFor { nav.currentDestination!!.id == R.id.groupFragment }
        val post = myPosts().single()
        assertEquals("Sat with the urge today", post.body)
        assertTrue(post.trigger_warning)
        assertEquals(post.id, App.mInstance.scrollToPost)
        assertEquals("{\"EVENT_REFRESH\":\"\"}", SignedIn.sent("CHANNEL_METHOD_DATA").last())
    }

    @Test
    fun myPostsLikeAndDeleteThroughItsMenu() {
        val activity = SignedIn.start()
        SignedIn.await<Post> { repo.newTextPost(App.mInstance.accessToken, "My first exposure went well", true, false, it) }
        SignedIn.nav(activity).navigate(R.id.myPostsFragment)
        TestBackend.waitFor { SignedIn.text("My first exposure went well") != null }
        assertNull(SignedIn.text("Trigger warning"))
        SignedIn.screen(activity).findViewById<View>(R.id.btn_like).performClick()
        TestBackend.waitFor { myPosts().single().liked }
        SignedIn.screen(activity).findViewById<View>(R.id.btn_more).performClick()
        TestBackend.waitFor { SignedIn.text("Delete") != null }
        assertNull(SignedIn.text("Flag"))
        SignedIn.tap("Delete")
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Deleted" }
        assertTrue(myPosts().isEmpty())
    }

    @Test
    fun bookmarksListAndUnbookmarkAndMuteFromTheMenu() {
        val activity = SignedIn.start()
        val id = SignedIn.othersPost("Checking the stove again and again")
        SignedIn.await<Any> { repo.bookmark(App.mInstance.accessToken, id, true, it) }
        SignedIn.nav(activity).navigate(R.id.myBookmarksFragment)
        TestBackend.waitFor { SignedIn.text("Checking the stove again and again") != null }
        SignedIn.screen(activity).findViewById<View>(R.id.btn_more).performClick()
        TestBackend.waitFor { SignedIn.text("Mute this member") != null }
        assertNotNull(SignedIn.text("Flag"))
        SignedIn.tap("Mute this member")
        TestBackend.waitFor { (SignedIn.await<List<com.belvonix.nocd.model.ContextMenuModel>> { repo.getContextMenuItems(App.mInstance.accessToken, id, it) } as RemoteResponse.Success).success.isEmpty() }
        SignedIn.screen(activity).findViewById<View>(R.id.btn_bookmark).performClick()
        TestBackend.waitFor { bookmarks().isEmpty() }
    }

    private fun bookmarks(): List<Post> =
        (SignedIn.await<List<Post>> { repo.myBookmarks(App.mInstance.accessToken, "posts", it) } as RemoteResponse.Success).success

    @Test
    fun openingAPostFromMyPostsShowsItsThreadInFlutter() {
        val activity = SignedIn.start()
        val post = SignedIn.await<Post> { repo.newTextPost(App.mInstance.accessToken, "Left without checking the lock", true, false, it) }
        SignedIn.nav(activity).navigate(R.id.myPostsFragment)
        TestBackend.waitFor { SignedIn.text("Left without checking the lock") != null }
        SignedIn.tap("Left without checking the lock")
        assertEquals(R.id.groupFragment, SignedIn.nav(activity).currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flutter_container).visibility)
        val data = org.json.JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String)
        assertEquals("PAGE_POST_THREAD", data.getString("EVENT_NAVIGATE"))
        assertEquals((post as RemoteResponse.Success).success.id, data.getInt("post_id"))
    }

    @Test
    fun flagABookmarkedReplyNeedsACategoryAndOnlyOnce() {
        val activity = SignedIn.start()
        val found = SignedIn.await<List<com.belvonix.nocd.model.SearchResult>> { repo.getSearch(App.mInstance.accessToken, "glad to be here", it) }
        val id = (found as RemoteResponse.Success).success.first { it.postRepliedTo != 0 }.postID
        SignedIn.await<Any> { repo.bookmark(App.mInstance.accessToken, id, true, it) }
        SignedIn.nav(activity).navigate(R.id.myBookmarksFragment)
        TestBackend.waitFor { SignedIn.text("Thank you, glad to be here.") != null }
        SignedIn.screen(activity).findViewById<View>(R.id.btn_more).performClick()
        TestBackend.waitFor { SignedIn.text("Flag") != null }
        SignedIn.tap("Flag")
        assertEquals(R.id.flagFragment, SignedIn.nav(activity).currentDestination!!.id)
        SignedIn.screen(activity).findViewById<View>(R.id.flag_submit_button).performClick()
        assertEquals("Please Select a Flagging Category", ShadowToast.getTextOfLatestToast())
        SignedIn.screen(activity).findViewById<View>(R.id.flag_radio_reassurance).performClick()
        SignedIn.screen(activity).findViewById<EditText>(R.id.flag_comment).setText("asks for reassurance")
        SignedIn.screen(activity).findViewById<View>(R.id.flag_submit_button).performClick()
        TestBackend.waitFor { SignedIn.screen(activity).findViewById<View>(R.id.layout_flag_success).visibility == View.VISIBLE }
        assertEquals(View.GONE, SignedIn.screen(activity).findViewById<View>(R.id.layout_input).visibility)
        SignedIn.screen(activity).findViewById<View>(R.id.flag_success_button).performClick()
        SignedIn.idle()
        assertEquals(R.id.groupFragment, SignedIn.nav(activity).currentDestination!!.id)
        SignedIn.nav(activity).navigate(R.id.action_global_flagFragment, android.os.Bundle().apply { putInt("id", id) })
        SignedIn.idle()
        SignedIn.screen(activity).findViewById<View>(R.id.flag_radio_spam).performClick()
        SignedIn.screen(activity).findViewById<View>(R.id.flag_submit_button).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "You already flagged this post" }
    }

    @Test
    fun feedFilterSavesTheChosenTopic() {
        val activity = SignedIn.start()
        com.belvonix.nocd.ui.FeedFilterDialog.Builder(activity).build().show()
        SignedIn.idle()
        TestBackend.waitFor { SignedIn.text("Contamination") != null }
        assertNotNull(SignedIn.text("All posts"))
        SignedIn.tap("Contamination")
        dialogView(R.id.btn_action).performClick()
        SignedIn.idle()
        assertEquals("contamination", App.mInstance.filterType)
        assertNull(SignedIn.text("All posts"))
    }

    @Test
    fun guidelinesListAndContinueGoesBack() {
        val activity = SignedIn.start()
        val nav = SignedIn.nav(activity)
        nav.navigate(R.id.guidelinesFragment)
        SignedIn.idle()
        assertNotNull(SignedIn.text(activity.getString(R.string.guidelines_1)))
        assertNotNull(SignedIn.text(activity.getString(R.string.guidelines_6)))
        SignedIn.screen(activity).findViewById<View>(R.id.btn_continue).performClick()
        SignedIn.idle()
        assertEquals(R.id.groupFragment, nav.currentDestination!!.id)
    }

    private fun dialogView(id: Int): View = checkNotNull(
        android.view.WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }) { "no view $id" }
}
