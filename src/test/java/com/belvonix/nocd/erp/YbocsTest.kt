package com.belvonix.nocd.erp

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.OCDQuizFragment
import com.belvonix.nocd.OCDQuizListFragment
import com.belvonix.nocd.OCDQuizScheduleFragment
import com.belvonix.nocd.OCDQuizScoreFragment
import com.belvonix.nocd.R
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

    @After
    fun framesAsBefore() = ShadowChoreographer.setPostFrameCallbackDelay(0)

    /** Advances the clock in bounded steps until the condition holds. */
    private fun until(condition: () -> Boolean) = TestBackend.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** A repository call's reply, waited for with the clock moving (the done overlay's timers run meanwhile). */
    private fun <T> call(run: (com.belvonix.nocd.repository.Callback<T>) -> Unit): T {
        var out: com.belvonix.nocd.repository.RemoteResponse<T>? = null
        run(com.belvonix.nocd.repository.Callback { out = it })
        until { out != null }
        return (out as com.belvonix.nocd.repository.RemoteResponse.Success<T>).success
    }

    private fun top(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun open(activity: FragmentActivity, id: Int, args: Bundle? = null): View {
        ErpUser.nav(activity).navigate(id, args)
        until { top(activity)?.isResumed == true && top(activity)?.view?.isLaidOut == true }
        return top(activity)!!.requireView()
    }

    /** Answers each question of the quiz on screen with that choice: swipes to its page (as the quiz's own slide would) and taps its card. */
    private fun answerAll(activity: FragmentActivity, choice: Int) {
        val pages = top(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        for (q in 0 until pages.adapter!!.itemCount) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            pages.scrollToPosition(q)
            var page: View? = null
            until { page = pages.findViewHolderForAdapterPosition(q)?.itemView; page?.left == 0 }
            page!!.findViewById<ViewGroup>(R.id.layout_viewstub).getChildAt(choice).findViewById<View>(R.id.layout_card).performClick()
        }
    }

    @Test(timeout = 60000)
    fun quizTakenTwiceIsListedAndARowOpensItsScoreSheet() {
        val user = TestBackend.server.store.userByEmail(ErpUser.signIn())
        TestBackend.server.store.state(user, "launch_home", ::JsonObject).addProperty("premiumEligible", false)
        val activity = ErpUser.launch()
        open(activity, R.id.OCDQuizListFragment)
        for (choice in listOf(2, 1)) {
            ErpUser.tap(activity, "Take the quiz")
            until { top(activity) is OCDQuizFragment }
            answerAll(activity, choice)
            until { top(activity) is OCDQuizScoreFragment && top(activity)!!.view?.isLaidOut == true }
            ErpUser.tap(activity, "See all my results")
            until { top(activity) is OCDQuizListFragment && top(activity)!!.view?.isLaidOut == true }
        }
        ErpUser.tap(activity, "10")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<TextView>(R.id.ybocs_score_title).text.contains("score 10"))
        assertFalse(sheet.findViewById<View>(R.id.ybocs_score_button).isShown)
    }

    @Test(timeout = 60000)
    fun promptsAskTheDiagnosisFirstAndTheTwoWeekReminderShowsOnTheScheduleScreen() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        fun shown(ids: List<Int>) = ids.map { ShadowDialog.getLatestDialog().findViewById<View>(it).isShown }
        YBOCSCheckInDialog.Builder(activity).apply { showDiagnosisPrompt = true }.show()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf(true, false, false), shown(listOf(R.id.layout_dialog_ybocs_diagnosis, R.id.layout_dialog_ybocs_reminder, R.id.btn_close)))
        ShadowDialog.getLatestDialog().dismiss()
        YBOCSPromptDialog.Builder(activity).apply { showDiagnosisPrompt = true }.show()
        until { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_dialog_ybocs_prompt_yes) != null }
        val ids = listOf(R.id.layout_dialog_ybocs_diagnosis, R.id.layout_dialog_ybocs_prompt_yes, R.id.layout_dialog_ybocs_prompt_no, R.id.btn_close)
        assertEquals(listOf(true, false, false, false), shown(ids))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ybocs_diagnosis_button_yes).performClick()
        assertEquals(listOf(false, true, false, true), shown(ids))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close).performClick()
        until { call<YBOCSSchedule> { ErpUser.hierarchy().getYBOCSSchedule(App.mInstance.accessToken, it) }.schedule != "Never" }
        val view = open(activity, R.id.OCDQuizScheduleFragment)
        until { !(top(activity) as OCDQuizScheduleFragment).firstTimeSetup && view.findViewById<Spinner>(R.id.spinner_schedule).selectedItem == "Every two weeks" }
    }

    @Test(timeout = 60000)
    fun monthlyReminderIsSavedAtNineAndReopensShowingIt() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        var view = open(activity, R.id.OCDQuizScheduleFragment)
        val spinner = view.findViewById<Spinner>(R.id.spinner_schedule)
        // Picks "Every month" again should the screen's first load of the schedule reset it.
        until { if (spinner.selectedItemPosition != 3) spinner.setSelection(3); view.findViewById<TextView>(R.id.text_time).text == "9 AM" }
        view.findViewById<View>(R.id.ybocs_schedule_button).performClick()
        until { view.findViewById<View>(R.id.layout_complete).isShown }
        until { top(activity) !is OCDQuizScheduleFragment }
        view = open(activity, R.id.OCDQuizScheduleFragment)
        until { view.findViewById<Spinner>(R.id.spinner_schedule).selectedItem == "Every month" }
        assertEquals("9 AM", view.findViewById<TextView>(R.id.text_time).text.toString())
    }
}
