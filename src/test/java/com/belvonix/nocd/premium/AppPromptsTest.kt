/*
 * Covers the app's prompts and small side screens: the feedback popup, the review and passcode
 * prompts tied to the start count, the avatar picker and the in-app web page. Feedback sent from
 * the UI is checked against the backend's shared feedback list, which is read through feedback.
 * The start helper signs a new user in, stores APP_START_COUNT as n − 1 and then launches, waiting
 * for a dialog to show. sendFeedback waits until the backend's last entry carries the typed text
 * and returns that entry, so each test can check its other fields.
 */
package com.belvonix.nocd.premium

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppPromptsTest {
    /**
     * Reads the backend's shared list under the key feedback, creating an empty ArrayList if there
     * is none yet.
     */
    private fun feedback() = TestBackend.server.store.shared<MutableList<JsonObject>>("feedback") { ArrayList() }

    /** Types into the feedback popup and sends it; returns what reached the backend. */
    private fun sendFeedback(text: String): JsonObject {
        SignedIn.type(R.id.edit_dialog, text)
        SignedIn.tap("OK")
        // Waits until the last entry's feedback text equals what was typed, so an earlier entry is
        // not returned by mistake.
        SignedIn.waitFor { feedback().lastOrNull()?.get("feedback")?.asString == text }
        return feedback().last()
    }

    /** A new user's nth start of the app, up to the prompt it shows. */
    private fun start(n: Int) {
        SignedIn.login(SignedIn.user())
        // commit writes synchronously, so the count is stored before launch; for start(5) the
        // stored value is 4.
        PreferenceManager.getDefaultSharedPreferences(App.mInstance).edit().putInt("APP_START_COUNT", n - 1).commit()
        SignedIn.launch()
        SignedIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun feedbackFromTheChatDrawerReachesTheBackend() {
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"PREMIUM"}""")
        // Triggers the drawer's nav_feedback menu item directly through performIdentifierAction
        // instead of tapping it.
        SignedIn.activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_feedback, 0)
        assertEquals(user.id, sendFeedback("The chat is great").get("user_id").asString)
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() == SignedIn.activity.getString(R.string.coming_soon_thanks) }
    }

    @Test
    fun fifthStartAsksForAReviewAndALowRatingAsksForFeedback() {
        start(5)
        // Searches the dialog's view tree depth first and returns the first RatingBar it finds, or
        // null if there is none.
        fun bar(v: View): RatingBar? = v as? RatingBar ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
        bar(ShadowDialog.getLatestDialog().window!!.decorView)!!.rating = 3f
        SignedIn.tap(SignedIn.activity.getString(R.string.review_button))
        val sent = sendFeedback("Too many steps")
        // The 3 set on the bar must reach the backend as the rating, with STAR_RATING as the
        // source, and SHOW_REVIEW must then read false even though the default passed in is true.
        assertEquals(3, sent.get("rating").asInt)
        assertEquals("STAR_RATING", sent.get("source").asString)
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(SignedIn.activity).getBoolean("SHOW_REVIEW", true))
    }

    @Test
    fun thirdStartOffersAPasscode() {
        start(3)
        assertEquals("Set a passcode", SignedIn.view<TextView>(R.id.btn_action)!!.text.toString())
        SignedIn.tap(R.id.btn_action)
        assertEquals(R.id.passcodeFragment, SignedIn.nav().currentDestination!!.id)
        // PASSCODE_PROMPT is read with a default of true, so only a stored false passes.
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(SignedIn.activity).getBoolean("PASSCODE_PROMPT", true))
    }

    @Test
    fun chosenAvatarIsSavedOnTheServerAndInTheApp() {
        val user = SignedIn.user()
        SignedIn.start(user)
        SignedIn.go(R.id.avatarFragment)
        val list = SignedIn.view<RecyclerView>(R.id.recycler_view)!!
        SignedIn.waitLaidOut { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.groupFragment }
        // Clicking position 2 of the list must store avatar_2 both on the backend's user and in
        // App.
        assertEquals("avatar_2", user.avatarName)
        assertEquals("avatar_2", App.mInstance.avatarUrl)
        // Clears the field and rereads stored data, so the next assertion shows avatar_2 was
        // persisted and not only held in memory.
        App.mInstance.avatarUrl = ""
        App.mInstance.readData()
        assertEquals("avatar_2", App.mInstance.avatarUrl)
    }

    @Test
    fun inAppWebPageLoadsItsUrlAndCloses() {
        SignedIn.start()
        val page = SignedIn.go(R.id.webviewFragment, android.os.Bundle().apply { putString("BUNDLE_NAV_DATA", "http://127.0.0.1:8888/help") }).requireView()
        // The web view's last loaded URL must be exactly the one passed under BUNDLE_NAV_DATA, and
        // the error text must stay GONE.
        assertEquals("http://127.0.0.1:8888/help", shadowOf(page.findViewById<WebView>(R.id.c_webview)).lastLoadedUrl)
        assertEquals(View.GONE, page.findViewById<View>(R.id.c_webview_error_text).visibility)
        SignedIn.tap(R.id.btn_close)
        assertEquals(R.id.groupFragment, SignedIn.nav().currentDestination!!.id)
    }
}
