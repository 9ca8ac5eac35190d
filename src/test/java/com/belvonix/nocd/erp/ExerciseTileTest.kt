/*
 * Tests the exercise tile and its schedule screen for the exposure that Plan.add makes current. It
 * covers the stats of a fresh exercise, saving a distress level, removing the exercise from the
 * plan, and saving a picked practice value. Each change is checked by reading the plan back
 * through the hierarchy repository.
 */
package com.belvonix.nocd.erp

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseScheduleFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.TherapyPractice
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseTileTest {
    /**
     * Finds this plan's exposure among the exposures of every trigger; first throws if it is
     * missing.
     */
    private fun exposure(plan: Plan) = SignedIn.value<ObsessionHierarchy> {
        Plan.hierarchy().getObsessionMainScreen(App.mInstance.accessToken, plan.obsessionID, it)
    }.triggers.flatMap { it.exposures }.first { it.exposureID == plan.exposureID }

    @Test
    fun tileShowsStatsSavesANewDistressLevelAndRemoveTakesTheExerciseOff() {
        SignedIn.start()
        val plan = Plan.add()
        val view = Plan.openExercise("Touch a door handle").requireView()
        SignedIn.waitFor { view.findViewById<TextView>(R.id.text_title).text.toString() == "Touch a door handle" }
        // A fresh exercise shows 0/1 and 0 in its first two stats.
        assertEquals("0/1", view.findViewById<TextView>(R.id.stat_1).text.toString())
        assertEquals("0", view.findViewById<TextView>(R.id.stat_2).text.toString())

        SignedIn.tap(R.id.btn_distress)
        // The distress value 9 chosen here is saved as the exposure's anxiety, replacing the 5 set
        // in Plan.add.
        SignedIn.drag(9)
        SignedIn.tap(R.id.btn_done)
        SignedIn.waitFor { exposure(plan).anxiety == 9 }

        SignedIn.tap(R.id.btn_delete)
        // Confirming removal returns to the therapy home and sets currentERP to false, while the
        // exposure can still be read back.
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
        // 5 is the value shown before any choice is made.
        SignedIn.waitFor { time.text.toString() == "Practise at 5" }
        SignedIn.tap(R.id.text_time)
        // Setting the picker's value directly and confirming with button1 changes only the label
        // to 3. Continue is what saves it as selectedImprovementTime.
        SignedIn.view<NumberPicker>(R.id.number_picker)!!.value = 3
        SignedIn.tap(android.R.id.button1)
        assertEquals("Practise at 3", time.text.toString())
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.exerciseFragment }
        val saved = SignedIn.value<TherapyPractice> { Plan.hierarchy().getPlans(App.mInstance.accessToken, plan.exposureID, it) }
        assertEquals(3, saved.selectedImprovementTime)
    }
}
