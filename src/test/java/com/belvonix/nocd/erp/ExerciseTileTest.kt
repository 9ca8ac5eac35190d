package com.belvonix.nocd.erp

import android.view.View
import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseScheduleFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.repository.ERPExerciseID
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.TherapyPractice
import com.shawnlin.numberpicker.NumberPicker
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseTileTest {
    private fun exposure(plan: Plan) = Plan.call<ObsessionHierarchy> {
        Plan.hierarchy().getObsessionMainScreen(App.mInstance.accessToken, plan.obsessionID, it)
    }.triggers.flatMap { it.exposures }.first { it.exposureID == plan.exposureID }

    @Test
    fun tileShowsStatsSavesANewDistressLevelAndRemoveTakesTheExerciseOff() {
        SignedIn.start()
        val plan = Plan.add()
        val view = Plan.openExercise("Touch a door handle").requireView()
        SignedIn.waitFor { view.findViewById<TextView>(R.id.text_title).text.toString() == "Touch a door handle" }
        assertEquals("0/1", view.findViewById<TextView>(R.id.stat_1).text.toString())
        assertEquals("0", view.findViewById<TextView>(R.id.stat_2).text.toString())

        SignedIn.tap(R.id.btn_distress)
        SignedIn.view<IndicatorSeekBar>(R.id.seekbar)!!.setProgress(9)
        SignedIn.tap(R.id.btn_done)
        SignedIn.waitFor { exposure(plan).anxiety == 9 }

        SignedIn.tap(R.id.btn_delete)
        SignedIn.tap(android.R.id.button1)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.therapyFragment }
        assertEquals(false, exposure(plan).currentERP)
    }

    @Test
    fun scheduleShowsTheDefaultAndSavesThePickedDaysForThisExercise() {
        SignedIn.start()
        val plan = Plan.add()
        Plan.openExercise("Touch a door handle")
        SignedIn.tap(R.id.btn_schedule)
        val time = SignedIn.fragment(ExerciseScheduleFragment::class.java).requireView().findViewById<TextView>(R.id.text_time)
        SignedIn.waitFor { time.text.toString() == "Practise at 5" }
        SignedIn.tap(R.id.text_time)
        SignedIn.view<NumberPicker>(R.id.number_picker)!!.value = 3
        SignedIn.tap(android.R.id.button1)
        assertEquals("Practise at 3", time.text.toString())
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.exerciseFragment }
        val saved = Plan.call<TherapyPractice> { Plan.hierarchy().getPlans(App.mInstance.accessToken, plan.exposureID, it) }
        assertEquals(3, saved.selectedImprovementTime)
    }

    @Test
    fun aTileWhoseDailyGoalIsMetShowsItsResultsOnTapAndKeepPractisingStartsItAgain() {
        SignedIn.start()
        val plan = Plan.add()
        val token = App.mInstance.accessToken
        val run = Plan.call<ERPExerciseID> { Plan.hierarchy().startExercise(token, plan.exposureID, 7, it) }
        Plan.call<Any> { Plan.hierarchy().endExercise(token, run.exerciseID, 3, 180, it) }
        SignedIn.go(R.id.action_global_therapyFragment)
        // The tile's wave redraws while shown, so the looper is run a bounded amount (not idled) until the card is tapped.
        SignedIn.waitFor { SignedIn.text("Goal reached!") != null }
        (SignedIn.text("Goal reached!")!!.parent as View).performClick()
        assertEquals(listOf("3m", "7/10", "3/10", "Keep practising", "Remove exercise"), SignedIn.texts(SignedIn.view(R.id.layout_card_2)!!))
        SignedIn.tap("Keep practising")
        SignedIn.waitLaidOut { SignedIn.text("0/1") != null }
        assertEquals(0, Plan.call<ExposureTile> { Plan.hierarchy().getExerciseTile(token, plan.exposureID, it) }.dayProgress)
    }
}
