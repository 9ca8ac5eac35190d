package com.belvonix.nocd.erp

import android.view.View
import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.repository.ERPExerciseID
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.TherapyPractice
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExerciseTileTest {
    private fun exposure(plan: ErpUser.Plan) = ErpUser.call<ObsessionHierarchy> {
        ErpUser.hierarchy().getObsessionMainScreen(App.mInstance.accessToken, plan.obsessionID, it)
    }.triggers.flatMap { it.exposures }.first { it.exposureID == plan.exposureID }

    @Test
    fun tileShowsStatsSavesANewDistressLevelAndRemoveTakesTheExerciseOff() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val activity = ErpUser.launch()
        val view = ErpUser.openExercise(activity, "Touch a door handle").requireView()
        TestBackend.waitFor { view.findViewById<TextView>(R.id.text_title).text.toString() == "Touch a door handle" }
        assertEquals("0/1", view.findViewById<TextView>(R.id.stat_1).text.toString())
        assertEquals("0", view.findViewById<TextView>(R.id.stat_2).text.toString())

        view.findViewById<View>(R.id.btn_distress).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<IndicatorSeekBar>(R.id.seekbar).setProgress(9)
        sheet.findViewById<View>(R.id.btn_done).performClick()
        TestBackend.waitFor { exposure(plan).anxiety == 9 }

        view.findViewById<View>(R.id.btn_delete).performClick()
        ErpUser.confirm()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.therapyFragment }
        assertEquals(false, exposure(plan).currentERP)
    }

    @Test
    fun scheduleShowsTheDefaultAndSavesThePickedDaysForThisExercise() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val activity = ErpUser.launch()
        ErpUser.openExercise(activity, "Touch a door handle").requireView().findViewById<View>(R.id.btn_schedule).performClick()
        val view = ErpUser.shown(activity, com.belvonix.nocd.ExerciseScheduleFragment::class.java).requireView()
        val time = view.findViewById<TextView>(R.id.text_time)
        TestBackend.waitFor { time.text.toString() == "Practise at 5" }
        time.performClick()
        ShadowDialog.getLatestDialog().findViewById<com.shawnlin.numberpicker.NumberPicker>(R.id.number_picker).value = 3
        ErpUser.confirm()
        assertEquals("Practise at 3", time.text.toString())
        view.findViewById<View>(R.id.btn_continue).performClick()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.exerciseFragment }
        val saved = ErpUser.call<TherapyPractice> { ErpUser.hierarchy().getPlans(App.mInstance.accessToken, plan.exposureID, it) }
        assertEquals(3, saved.selectedImprovementTime)
    }

    @Test
    fun aTileWhoseDailyGoalIsMetShowsItsResultsOnTapAndKeepPractisingStartsItAgain() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val token = App.mInstance.accessToken
        val run = ErpUser.call<ERPExerciseID> { ErpUser.hierarchy().startExercise(token, plan.exposureID, 7, it) }
        ErpUser.call<Any> { ErpUser.hierarchy().endExercise(token, run.exerciseID, 3, 180, it) }
        val activity = ErpUser.launch()
        ErpUser.go(activity, R.id.action_global_therapyFragment)
        // The tile's wave redraws while shown, so the looper is run a bounded amount (not idled) until the card is tapped.
        TestBackend.waitFor { activity.window.decorView.withText("Goal reached!") != null }
        (activity.window.decorView.withText("Goal reached!")!!.parent as View).performClick()
        val results = activity.window.decorView.shown(R.id.layout_card_2)!!
        assertEquals(listOf("3m", "7/10", "3/10", "Keep practising", "Remove exercise"), results.allText())
        ErpUser.tap(activity, "Keep practising")
        ErpUser.waitLaidOut { activity.window.decorView.withText("0/1") != null }
        assertEquals(0, ErpUser.call<ExposureTile> { ErpUser.hierarchy().getExerciseTile(token, plan.exposureID, it) }.dayProgress)
    }
}
