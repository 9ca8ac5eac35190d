package com.belvonix.nocd.premium

import android.content.DialogInterface
import android.widget.RatingBar
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppPromptsTest {
    private fun lastFeedback() = TestBackend.server.store.shared<MutableList<com.google.gson.JsonObject>>("feedback") { ArrayList() }.last()

    private fun sendFeedback(m: Member, text: String) {
        val popup = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        popup.findViewById<TextView>(R.id.edit_dialog)!!.text = text
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); m.settle()
    }

    private fun Member.startCount(n: Int) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("APP_START_COUNT", n).commit()
        controller.pause().resume(); settle()
    }

    @Test
    fun feedbackFromTheChatDrawerReachesTheBackend() {
        val m = Member().launch()
        m.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"PREMIUM"}""")
        m.activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_feedback, 0); m.settle()
        sendFeedback(m, "The chat is great")
        assertEquals("The chat is great", lastFeedback().get("feedback").asString)
        assertEquals(m.user.id, lastFeedback().get("user_id").asString)
        assertEquals(m.activity.getString(R.string.coming_soon_thanks), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fifthStartAsksForAReviewAndALowRatingAsksForFeedback() {
        val m = Member().launch()
        m.startCount(4)
        val review = ShadowDialog.getLatestDialog()
        fun all(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val views = all(review.window!!.decorView)
        views.filterIsInstance<RatingBar>().single().rating = 3f
        views.filterIsInstance<android.widget.Button>().single { it.isEnabled }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); m.settle()
        sendFeedback(m, "Too many steps")
        assertEquals(3, lastFeedback().get("rating").asInt)
        assertEquals("STAR_RATING", lastFeedback().get("source").asString)
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(m.activity).getBoolean("SHOW_REVIEW", true))
    }

    @Test
    fun thirdStartOffersAPasscode() {
        val m = Member().launch()
        m.startCount(2)
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("Set a passcode", prompt.findViewById<TextView>(R.id.btn_action).text.toString())
        prompt.findViewById<android.view.View>(R.id.btn_action).performClick(); m.settle()
        assertEquals(R.id.passcodeFragment, m.nav.currentDestination!!.id)
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(m.activity).getBoolean("PASSCODE_PROMPT", true))
    }

    @Test
    fun chosenAvatarIsSavedOnTheServerAndInTheApp() {
        val m = Member().launch()
        m.navigate(R.id.avatarFragment)
        val list = m.view<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick(); m.settle()
        assertEquals("avatar_2", m.user.avatarName)
        assertEquals("avatar_2", App.mInstance.avatarUrl)
        assertEquals(R.id.groupFragment, m.nav.currentDestination!!.id)
    }

    @Test
    fun inAppWebPageLoadsItsUrlAndCloses() {
        val m = Member().launch()
        m.navigate(R.id.webviewFragment, android.os.Bundle().apply { putString("BUNDLE_NAV_DATA", "http://127.0.0.1:8888/help") })
        assertEquals("http://127.0.0.1:8888/help", shadowOf(m.view<android.view.View>(R.id.webview).findViewById<android.webkit.WebView>(R.id.c_webview)).lastLoadedUrl)
        assertEquals(android.view.View.GONE, m.view<android.view.View>(R.id.c_webview_error_text).visibility)
        m.tap(R.id.btn_close)
        assertEquals(R.id.groupFragment, m.nav.currentDestination!!.id)
    }
}
