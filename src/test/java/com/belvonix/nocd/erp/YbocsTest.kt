package com.belvonix.nocd.erp

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.OCDQuizFragment
import com.belvonix.nocd.OCDQuizListFragment
import com.belvonix.nocd.OCDQuizScheduleFragment
import com.belvonix.nocd.OCDQuizScoreFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.model.OCDQuizList
import com.belvonix.nocd.repository.YBOCSSchedule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YbocsTest {
    @Test
    fun quizAnswersGiveAScoreThatTheHistoryKeeps() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        val quiz = ErpUser.go(activity, R.id.OCDQuizFragment, Bundle().apply { putString("BUNDLE_NAV_DATA", "test") })
        assertTrue(quiz is OCDQuizFragment)
        val list = quiz.requireView().own(R.id.recyclerView) as RecyclerView
        ErpUser.waitLaidOut { list.childCount > 0 }
        val questions = list.adapter!!.itemCount
        for (q in 0 until questions) {
            list.scrollToPosition(q)
            ErpUser.waitLaidOut { list.findViewHolderForAdapterPosition(q) != null }
            val cards = list.findViewHolderForAdapterPosition(q)!!.itemView.findViewById<android.view.ViewGroup>(R.id.layout_viewstub)
            cards.getChildAt(2).findViewById<View>(R.id.layout_card).performClick()
            ErpUser.waitLaidOut { true }
        }
        val score = ErpUser.shown(activity, OCDQuizScoreFragment::class.java).requireView()
        assertTrue(score.findViewById<TextView>(R.id.ybocs_score_title).text.contains("${2 * questions}"))
        score.findViewById<View>(R.id.ybocs_score_button).performClick()
        val history = ErpUser.shown(activity, OCDQuizListFragment::class.java).requireView()
        TestBackend.waitFor { history.allText().any { it.contains("${2 * questions}") } }
        val stored = ErpUser.call<List<OCDQuizList>> { ErpUser.hierarchy().getOCDQuizList(App.mInstance.accessToken, it) }
        assertEquals(listOf(2 * questions), stored.map { it.score })
    }

    @Test
    fun reminderScheduleIsSavedWithItsNextDate() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        val view = ErpUser.go(activity, R.id.OCDQuizScheduleFragment).requireView()
        ErpUser.waitLaidOut { true }
        view.findViewById<Spinner>(R.id.spinner_schedule).setSelection(2)
        ErpUser.waitLaidOut { view.findViewById<View>(R.id.layout_date_time).isShown }
        view.findViewById<View>(R.id.ybocs_schedule_button).performClick()
        TestBackend.waitFor {
            ErpUser.call<YBOCSSchedule> { ErpUser.hierarchy().getYBOCSSchedule(App.mInstance.accessToken, it) }.schedule == "Every 2 weeks"
        }
        val saved = ErpUser.call<YBOCSSchedule> { ErpUser.hierarchy().getYBOCSSchedule(App.mInstance.accessToken, it) }
        assertTrue(saved.next_reminder_utc_time, saved.next_reminder_utc_time.isNotEmpty())
    }
}
