package com.belvonix.nocd.erp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.HiddenMessageFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SOSEndFragment
import com.belvonix.nocd.SOSExerciseFragment
import com.belvonix.nocd.SOSStartFragment
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.Messages
import com.belvonix.nocd.repository.SOSEpisodes
import com.belvonix.nocd.service.TimerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SOSTest {
    /** The shown list row with that text, scrolled into view first. */
    private fun row(list: RecyclerView, text: String): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            ErpUser.waitLaidOut { true }
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in it.allText() }?.let { return it }
        }
        return null
    }

    private fun rowWith(list: RecyclerView, id: Int): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            ErpUser.waitLaidOut { true }
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.shown(id) != null }?.let { return it }
        }
        return null
    }

    private fun visible(plan: ErpUser.Plan, hidden: Boolean = false): List<String> {
        val triggerID = ErpUser.call<com.belvonix.nocd.repository.Triggers> { ErpUser.hierarchy().getTriggers(App.mInstance.accessToken, plan.obsessionID, it) }.triggers[0].triggerID
        return ErpUser.call<Messages> {
            if (hidden) ErpUser.hierarchy().getHiddenMessages(App.mInstance.accessToken, plan.obsessionID, triggerID, it)
            else ErpUser.hierarchy().getVisibleMessages(App.mInstance.accessToken, plan.obsessionID, triggerID, it)
        }.preventionMessages.map { it.message }
    }

    @Test
    fun sosHomeSendsAUserWithoutAnErpPlanToTherapyFirst() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        ErpUser.go(activity, R.id.SOSFragment)
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_continue).performClick()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.therapyFragment }
    }

    @Test
    fun episodeIsDescribedRiddenOutWithMessagesAndSummarised() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val timer = serve(TimerService::class.java)
        val activity = ErpUser.launch()
        ErpUser.go(activity, R.id.SOSFragment).requireView().own(R.id.btn_next)!!.performClick()

        var root = ErpUser.shown(activity, SOSStartFragment::class.java).requireView()
        ErpUser.waitLaidOut { root.shown(R.id.layout_obsession) != null }
        root.shown(R.id.layout_obsession)!!.performClick()
        ErpUser.tap(activity, "Germs on my hands")
        ErpUser.tap(activity, "Door handles")
        ErpUser.waitLaidOut { root.slider() != null }
        root.slider()!!.drag(7)
        root.shown(R.id.btn_continue)!!.performClick()

        root = ErpUser.shown(activity, SOSExerciseFragment::class.java).requireView()
        val list = root.own(R.id.recycler_view) as RecyclerView
        TestBackend.waitFor { root.own(R.id.btn_next)!!.isShown }
        root.own(R.id.btn_next)!!.performClick()
        TestBackend.waitFor { timer.exerciseData.obsessionID.isNotEmpty() && timer.exerciseData.obsessionID != plan.obsessionID }

        // Hide a prevention message, then show it again from the hidden list.
        val message = "This feeling will pass without a compulsion."
        ErpUser.waitLaidOut { row(list, message) != null }
        row(list, message)!!.shown(R.id.text_hide)!!.performClick()
        ErpUser.confirm()
        TestBackend.waitFor { message in visible(plan, hidden = true) }
        var add: View? = null
        ErpUser.waitLaidOut { add = rowWith(list, R.id.text_show); add != null }
        add!!.shown(R.id.text_show)!!.performClick()
        val hidden = ErpUser.shown(activity, HiddenMessageFragment::class.java).requireView()
        val hiddenList = hidden.own(R.id.recyclerView) as RecyclerView
        ErpUser.waitLaidOut { row(hiddenList, message) != null }
        row(hiddenList, message)!!.shown(R.id.text_show)!!.performClick()
        TestBackend.waitFor { message in visible(plan) }
        ErpUser.nav(activity).popBackStack()

        root = ErpUser.shown(activity, SOSExerciseFragment::class.java).requireView()
        TestBackend.waitFor { root.own(R.id.btn_next)!!.isShown }
        root.own(R.id.btn_next)!!.performClick()
        ErpUser.waitLaidOut { root.slider() != null }
        root.slider()!!.drag(3)
        root.shown(R.id.btn_continue)!!.performClick()

        root = ErpUser.shown(activity, SOSEndFragment::class.java).requireView()
        ErpUser.waitLaidOut { root.allText().contains("7/10") }
        assertTrue(root.allText().containsAll(listOf("7/10", "3/10", "Germs on my hands", "Door handles")))
        val episode = ErpUser.call<SOSEpisodes> { ErpUser.hierarchy().getSOSEpisodes(App.mInstance.accessToken, it) }.episodes.single()
        assertEquals(listOf(7, 3), listOf(episode.startAnxiety, episode.endAnxiety))
        ErpUser.shown(activity).requireView().shown(R.id.btn_next_end)!!.performClick()
        ErpUser.shown(activity).requireView().shown(R.id.btn_next_end_2)?.performClick()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.SOSStartFragment }
    }
}
