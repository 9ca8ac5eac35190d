/*
 * Exercises the YBOCS quiz, its prompt dialogs and its reminder schedule under Robolectric. Before
 * each test, frames are posted on a 16 ms delay, and after each test the delay is set back to 0.
 * The helper on waits until a fragment of the given class is on top and laid out, while the clock
 * moves. answerAll pages through the quiz by scrolling to each question and clicking the card at
 * one choice index. The tests check that two taken quizzes are listed with a score sheet, that the
 * dialogs ask about the diagnosis first and leave a two-week schedule, and that a monthly 9 AM
 * reminder survives reopening its screen.
 */
package com.belvonix.nocd.erp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.OCDQuizFragment
import com.belvonix.nocd.OCDQuizScheduleFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.YBOCSSchedule
import com.belvonix.nocd.ui.YBOCSCheckInDialog
import com.belvonix.nocd.ui.YBOCSPromptDialog
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class YbocsTest {
    /** The done overlay's icon bounces without end; frames on a delay let the looper go idle between them. */
    @Before
    fun delayFrames() = ShadowChoreographer.setPostFrameCallbackDelay(16)

    /**
     * Sets the frame callback delay back to 0 once each test ends.
     */
    @After
    fun framesAsBefore() = ShadowChoreographer.setPostFrameCallbackDelay(0)

    /** The screen of that class once it is laid out; the clock moves meanwhile, as frames here come on a delay. */
    private fun <T : Fragment> on(type: Class<T>): T {
        SignedIn.waitLaidOut { type.isInstance(SignedIn.top()) && SignedIn.top()!!.view?.isLaidOut == true }
        return type.cast(SignedIn.top())
    }

    /** Answers each question of the quiz on screen with that choice: swipes to its page (as the quiz's own slide would) and taps its card. */
    private fun answerAll(choice: Int) {
        val pages = on(OCDQuizFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        for (q in 0 until pages.adapter!!.itemCount) {
            // Advances the main looper by 500 ms before each question, so work posted by the
            // previous tap runs before the next page is scrolled to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            pages.scrollToPosition(q)
            // A page counts as in place once its item view's left edge is at 0.
            SignedIn.waitLaidOut { pages.findViewHolderForAdapterPosition(q)?.itemView?.left == 0 }
            // choice indexes the children of the page's layout_viewstub group, so 2 clicks the
            // third card and 1 clicks the second.
            pages.findViewHolderForAdapterPosition(q)!!.itemView.findViewById<ViewGroup>(R.id.layout_viewstub).getChildAt(choice).findViewById<View>(R.id.layout_card).performClick()
        }
    }

    @Test(timeout = 60000)
    fun quizTakenTwiceIsListedAndARowOpensItsScoreSheet() {
        val user = SignedIn.user()
        // Sets premiumEligible to false in the user's launch_home state on the backend before
        // start, so the launch sees it.
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("premiumEligible", false)
        SignedIn.start(user)
        SignedIn.nav().navigate(R.id.OCDQuizListFragment)
        for (choice in listOf(2, 1)) {
            SignedIn.tap("Take the quiz")
            answerAll(choice)
            SignedIn.tap("See all my results")
        }
        // Tapping the text 10 opens that row's sheet, whose title must contain score 10 while its
        // ybocs_score_button is not shown.
        SignedIn.tap("10")
        SignedIn.waitLaidOut { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<TextView>(R.id.ybocs_score_title).text.contains("score 10"))
        assertFalse(sheet.findViewById<View>(R.id.ybocs_score_button).isShown)
    }

    @Test(timeout = 60000)
    fun promptsAskTheDiagnosisFirstAndTheTwoWeekReminderShowsOnTheScheduleScreen() {
        val activity = SignedIn.start()
        // Maps each id to whether that view in the latest dialog is shown.
        fun shown(ids: List<Int>) = ids.map { ShadowDialog.getLatestDialog().findViewById<View>(it).isShown }
        YBOCSCheckInDialog.Builder(activity).apply { showDiagnosisPrompt = true }.show()
        SignedIn.waitLaidOut { ShadowDialog.getLatestDialog()?.isShowing == true }
        // With the diagnosis prompt on, the check-in dialog shows only the diagnosis layout, not
        // the reminder layout or the close button.
        assertEquals(listOf(true, false, false), shown(listOf(R.id.layout_dialog_ybocs_diagnosis, R.id.layout_dialog_ybocs_reminder, R.id.btn_close)))
        ShadowDialog.getLatestDialog().dismiss()
        YBOCSPromptDialog.Builder(activity).apply { showDiagnosisPrompt = true }.show()
        SignedIn.waitLaidOut { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_dialog_ybocs_prompt_yes) != null }
        val ids = listOf(R.id.layout_dialog_ybocs_diagnosis, R.id.layout_dialog_ybocs_prompt_yes, R.id.layout_dialog_ybocs_prompt_no, R.id.btn_close)
        assertEquals(listOf(true, false, false, false), shown(ids))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ybocs_diagnosis_button_yes).performClick()
        // Answering yes hides the diagnosis layout and shows the yes layout and the close button,
        // while the no layout stays hidden.
        assertEquals(listOf(false, true, false, true), shown(ids))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close).performClick()
        // Polls the backend until the schedule is no longer Never, so the schedule screen opens
        // only after closing the prompt has saved one.
        SignedIn.waitLaidOut { SignedIn.value<YBOCSSchedule> { Plan.hierarchy().getYBOCSSchedule(App.mInstance.accessToken, it) }.schedule != "Never" }
        SignedIn.nav().navigate(R.id.OCDQuizScheduleFragment)
        val schedule = on(OCDQuizScheduleFragment::class.java)
        // Waits until the screen's first setup has finished and its spinner shows Every two weeks.
        SignedIn.waitLaidOut { !schedule.firstTimeSetup && schedule.requireView().findViewById<Spinner>(R.id.spinner_schedule).selectedItem == "Every two weeks" }
    }

    @Test(timeout = 60000)
    fun monthlyReminderIsSavedAtNineAndReopensShowingIt() {
        SignedIn.start()
        SignedIn.nav().navigate(R.id.OCDQuizScheduleFragment)
        var view = on(OCDQuizScheduleFragment::class.java).requireView()
        val spinner = view.findViewById<Spinner>(R.id.spinner_schedule)
        // Picks "Every month" again should the screen's first load of the schedule reset it.
        SignedIn.waitLaidOut { if (spinner.selectedItemPosition != 3) spinner.setSelection(3); view.findViewById<TextView>(R.id.text_time).text == "9 AM" }
        // After saving, the test waits for the complete overlay and then for the screen to leave
        // the top before reopening it.
        view.findViewById<View>(R.id.ybocs_schedule_button).performClick()
        SignedIn.waitLaidOut { view.findViewById<View>(R.id.layout_complete).isShown }
        SignedIn.waitLaidOut { SignedIn.top() !is OCDQuizScheduleFragment }
        SignedIn.nav().navigate(R.id.OCDQuizScheduleFragment)
        view = on(OCDQuizScheduleFragment::class.java).requireView()
        // A fresh instance of the screen must load Every month and 9 AM back from what was saved.
        SignedIn.waitLaidOut { view.findViewById<Spinner>(R.id.spinner_schedule).selectedItem == "Every month" }
        assertEquals("9 AM", view.findViewById<TextView>(R.id.text_time).text.toString())
    }
}
