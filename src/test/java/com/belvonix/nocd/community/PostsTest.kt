/*
 * Exercises the community post screens: writing a post through the pledge, liking and deleting,
 * bookmarking, hiding, muting and flagging from item menus, opening a thread in Flutter, the feed
 * filter and the guidelines. Posts, bookmarks and replies are set up directly through the App's
 * community repository and read back the same way, so assertions check backend state as well as
 * views. othersPost logs a second user in on TestBackend and posts with that session. This gives
 * content the signed-in user does not own, whose menus offer Flag and Mute, unlike the user's own
 * posts.
 */
package com.belvonix.nocd.community

import android.os.Bundle
import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.FlagFragment
import com.belvonix.nocd.PostCreateFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.model.ContextMenuModel
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.SearchResult
import com.belvonix.nocd.ui.FeedFilterDialog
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
    /**
     * A getter, so each use reads the repository from the current App instance instead of one
     * captured when the test class was built.
     */
    private val repo get() = App.mInstance.mCommunityRepositoryImpl

    /**
     * Reads the user's own posts back from the backend to confirm what the screens changed.
     */
    private fun myPosts() = SignedIn.value<List<Post>> { repo.myPosts(App.mInstance.accessToken, it) }

    /**
     * "posts" selects which kind of bookmarks is read back.
     */
    private fun bookmarks() = SignedIn.value<List<Post>> { repo.myBookmarks(App.mInstance.accessToken, "posts", it) }

    /** A post by another member, written through the app's repository with that member's session. */
    private fun othersPost(body: String): Int =
        SignedIn.value<Post> { repo.newTextPost(TestBackend.server.store.login(SignedIn.user()), body, true, false, it) }.id

    @Test
    fun createATextPostAfterTakingThePledge() {
        SignedIn.start()
        SignedIn.nav().navigate(R.id.action_global_postCreateFragment)
        val screen = SignedIn.fragment(PostCreateFragment::class.java).requireView()
        val send = screen.findViewById<View>(R.id.btn_right)
        // Text that is only whitespace must leave send disabled.
        SignedIn.type(R.id.edit_post, "   \n")
        assertFalse(send.isEnabled)
        // The body is trimmed and inner runs of spaces collapsed: "  Sat with the   urge today
        // \n" is saved as "Sat with the urge today", as the later check on post.body shows.
        SignedIn.type(R.id.edit_post, "  Sat with the   urge today  \n")
        val badge = screen.findViewById<View>(R.id.trigger_warning_badge)
        assertEquals(View.GONE, badge.visibility)
        // Tapping this text turns the trigger warning on, shows the badge and saves
        // trigger_warning true with the post.
        SignedIn.tap("Add a trigger warning")
        assertEquals(View.VISIBLE, badge.visibility)
        // Sending first shows the pledge. Its action stays disabled until all four boxes are
        // ticked, and the loop checks it is still disabled before each tap.
        SignedIn.tap(R.id.btn_right)
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.btn_action) != null }
        val action = SignedIn.view<View>(R.id.btn_action)!!
        for (id in listOf(R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4)) {
            assertFalse(action.isEnabled)
            SignedIn.tap(id)
        }
        assertTrue(action.isEnabled)
        SignedIn.tap(R.id.btn_action)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.groupFragment }
        val post = myPosts().single()
        assertEquals("Sat with the urge today", post.body)
        assertTrue(post.trigger_warning)
        // After posting, the app stores the new post's id in scrollToPost and tells Flutter to
        // refresh with EVENT_REFRESH.
        assertEquals(post.id, App.mInstance.scrollToPost)
        assertEquals("{\"EVENT_REFRESH\":\"\"}", SignedIn.sent("CHANNEL_METHOD_DATA").last())
    }

    @Test
    fun myPostsLikeAndDeleteThroughItsMenu() {
        SignedIn.start()
        // Created through the repository, so the list holds exactly one post of the user's own.
        SignedIn.value<Post> { repo.newTextPost(App.mInstance.accessToken, "My first exposure went well", true, false, it) }
        SignedIn.go(R.id.myPostsFragment)
        SignedIn.waitLaidOut { SignedIn.text("My first exposure went well") != null }
        assertNull(SignedIn.text("Trigger warning"))
        SignedIn.tap(R.id.btn_like)
        // The like is checked on the backend, not only on the button.
        SignedIn.waitFor { myPosts().single().liked }
        SignedIn.tap(R.id.btn_more)
        SignedIn.waitLaidOut { SignedIn.text("Delete") != null }
        // Own posts offer Delete but not Flag.
        assertNull(SignedIn.text("Flag"))
        SignedIn.tap("Delete")
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == "Deleted" }
        assertTrue(myPosts().isEmpty())
    }

    /** A reply by another member, from the stand-in's own posts. */
    private fun reply() = SignedIn.value<List<SearchResult>> { repo.getSearch(App.mInstance.accessToken, "glad to be here", it) }.first { it.postRepliedTo != 0 }.postID

    /** Opens the menu of the listed post with this text and picks the item. */
    private fun menu(text: String, item: String) {
        SignedIn.waitLaidOut { SignedIn.text(text) != null }
        var row = SignedIn.text(text)!!
        // Climbs from the text view through its parents until one contains a btn_more, so the tap
        // opens that post's own menu when several posts are listed. This relies on the text
        // sitting inside such a row.
        while (row.findViewById<View>(R.id.btn_more) == null) row = row.parent as View
        row.findViewById<View>(R.id.btn_more).performClick()
        SignedIn.tap(item)
    }

    @Test
    fun bookmarksListHideMuteUnbookmarkAndFlagFromTheMenu() {
        SignedIn.start()
        val id = othersPost("Checking the stove again and again")
        // Three bookmarks: two posts by other members and one reply found by search.
        for (p in listOf(id, othersPost("Counting my steps"), reply())) SignedIn.value<Any> { repo.bookmark(App.mInstance.accessToken, p, true, it) }
        SignedIn.go(R.id.myBookmarksFragment)
        for (text in listOf("Counting my steps", "Thank you, glad to be here.")) {
            // Hide removes the item from the list at once, and the wait checks it is gone before
            // the next menu is opened.
            menu(text, "Hide")
            SignedIn.waitLaidOut { SignedIn.text(text) == null }
        }
        menu("Checking the stove again and again", "Mute this member")
        // The mute is confirmed on the backend; the test takes an empty list of context menu items
        // for that post as its sign.
        SignedIn.waitFor { SignedIn.value<List<ContextMenuModel>> { repo.getContextMenuItems(App.mInstance.accessToken, id, it) }.isEmpty() }
        // The muted post is the only one still listed, so btn_bookmark belongs to it, and tapping
        // it removes the last bookmark.
        SignedIn.tap(R.id.btn_bookmark)
        SignedIn.waitFor { bookmarks().isEmpty() }
        menu("Checking the stove again and again", "Flag")
        SignedIn.fragment(FlagFragment::class.java)
    }

    @Test
    fun openingAPostFromMyPostsShowsItsThreadInFlutter() {
        SignedIn.start()
        val post = SignedIn.value<Post> { repo.newTextPost(App.mInstance.accessToken, "Left without checking the lock", true, false, it) }
        SignedIn.go(R.id.myPostsFragment)
        // Tapping a listed post goes to the group screen and sends Flutter PAGE_POST_THREAD with
        // the post's id.
        SignedIn.tap("Left without checking the lock")
        assertEquals(R.id.groupFragment, SignedIn.nav().currentDestination!!.id)
        assertEquals(View.VISIBLE, SignedIn.activity.findViewById<View>(R.id.flutter_container).visibility)
        val data = org.json.JSONObject(SignedIn.sent("CHANNEL_METHOD_DATA").last() as String)
        assertEquals("PAGE_POST_THREAD", data.getString("EVENT_NAVIGATE"))
        assertEquals(post.id, data.getInt("post_id"))
    }

    @Test
    fun flagABookmarkedReplyNeedsACategoryAndOnlyOnce() {
        SignedIn.start()
        val id = reply()
        SignedIn.value<Any> { repo.bookmark(App.mInstance.accessToken, id, true, it) }
        SignedIn.go(R.id.myBookmarksFragment)
        SignedIn.waitLaidOut { SignedIn.text("Thank you, glad to be here.") != null }
        SignedIn.tap(R.id.btn_more)
        SignedIn.tap("Flag")
        SignedIn.fragment(FlagFragment::class.java)
        // Submitting with no category shows a toast and keeps the form open.
        SignedIn.tap(R.id.flag_submit_button)
        assertEquals("Please Select a Flagging Category", ShadowToast.getTextOfLatestToast())
        SignedIn.tap(R.id.flag_radio_reassurance)
        SignedIn.type(R.id.flag_comment, "asks for reassurance")
        SignedIn.tap(R.id.flag_submit_button)
        // A successful flag swaps the input layout for the success layout.
        SignedIn.waitFor { SignedIn.view<View>(R.id.layout_flag_success) != null }
        assertNull(SignedIn.view<View>(R.id.layout_input))
        SignedIn.tap(R.id.flag_success_button)
        assertEquals(R.id.groupFragment, SignedIn.nav().currentDestination!!.id)
        // The flag screen is reopened for the same id through the global action with an id
        // argument. The second flag is refused with a toast.
        SignedIn.go(R.id.action_global_flagFragment, Bundle().apply { putInt("id", id) })
        SignedIn.tap(R.id.flag_radio_spam)
        SignedIn.tap(R.id.flag_submit_button)
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == "You already flagged this post" }
    }

    @Test
    fun feedFilterSavesTheChosenTopic() {
        FeedFilterDialog.Builder(SignedIn.start()).build().show()
        // Topics appear only after layout, so the test waits for one before tapping.
        SignedIn.waitLaidOut { SignedIn.text("Contamination") != null }
        assertNotNull(SignedIn.text("All posts"))
        SignedIn.tap("Contamination")
        SignedIn.tap(R.id.btn_action)
        // Picking the label Contamination stores the lower-case key contamination in filterType.
        assertEquals("contamination", App.mInstance.filterType)
        // Saving closes the dialog, so its All posts entry is no longer found.
        assertNull(SignedIn.text("All posts"))
    }

    @Test
    fun guidelinesListAndContinueGoesBack() {
        SignedIn.start()
        SignedIn.go(R.id.guidelinesFragment)
        // The first and sixth guideline strings must both be shown; Continue then returns to the
        // group screen.
        SignedIn.waitLaidOut { SignedIn.text(SignedIn.activity.getString(R.string.guidelines_1)) != null }
        assertNotNull(SignedIn.text(SignedIn.activity.getString(R.string.guidelines_6)))
        SignedIn.tap(R.id.btn_continue)
        assertEquals(R.id.groupFragment, SignedIn.nav().currentDestination!!.id)
    }
}
