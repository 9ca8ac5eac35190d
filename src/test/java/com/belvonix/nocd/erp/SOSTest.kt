/*
 * Drives the SOS flow under Robolectric, with the RealViewAnimator shadow in place. One test
 * checks that a user with no plan sees a dialog whose Continue leads to the therapy screen. The
 * other test adds a plan and rides out two episodes to their summaries: one uses a trigger picked
 * from the list and one uses a trigger typed in. The rate helper holds the rule that the distress
 * selector's Continue stays disabled until a value is dragged. Each summary must show the two
 * ratings and the trigger used.
 */
package com.belvonix.nocd.erp

import android.view.View
import android.widget.TextView
import com.belvonix.nocd.R
import com.belvonix.nocd.RealViewAnimator
import com.belvonix.nocd.SOSExerciseFragment
import com.belvonix.nocd.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealViewAnimator::class])
class SOSTest {
    @Test
    fun sosHomeSendsAUserWithoutAnErpPlanToTherapyFirst() {
        SignedIn.start()
        SignedIn.go(R.id.SOSFragment)
        // With no plan added, a dialog shows before anything else, and its Continue must land on
        // therapyFragment.
        SignedIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        SignedIn.tap(R.id.btn_continue)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.therapyFragment }
    }

    /** Rates on the shown distress selector, whose Continue is off until then, and continues. */
    private fun rate(value: Int) {
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.layout_sos_selector) != null }
        val button = SignedIn.view<View>(R.id.layout_sos_selector)!!.findViewById<View>(R.id.btn_continue)
        assertFalse(button.isEnabled)
        SignedIn.drag(value)
        button.performClick()
    }

    @Test(timeout = 90000)
    fun episodesForAListedAndATypedTriggerAreRiddenOutToTheirSummary() {
        SignedIn.start()
        Plan.add()
        SignedIn.go(R.id.SOSFragment)
        SignedIn.tap(R.id.btn_next)
        // Both episodes run in one session, so the second pass starts from wherever the two end
        // buttons of the first summary leave the flow.
        for (trigger in listOf("Door handles", "Shaking hands at work")) {
            SignedIn.tap("I am having an obsession")
            SignedIn.tap("Germs on my hands")
            // The first trigger is tapped from the list; the second is not listed, so it is added
            // through the edit field and btn_add_new.
            if (trigger == "Door handles") SignedIn.tap(trigger) else {
                SignedIn.tap("Add trigger")
                SignedIn.type(R.id.edit_text, trigger)
                SignedIn.tap(R.id.btn_add_new)
            }
            rate(8)
            val exercise = SignedIn.fragment(SOSExerciseFragment::class.java) as SOSExerciseFragment
            // Waits for the exercise fragment's timerService before tapping Next, because the
            // following wait reads that service.
            SignedIn.waitLaidOut { exercise.timerService != null }
            SignedIn.tap(R.id.btn_next)
            // The service keeps the started episode's id as its obsessionID.
            SignedIn.waitLaidOut { exercise.timerService!!.exerciseData.obsessionID.isNotEmpty() }
            SignedIn.tap(R.id.btn_next)
            rate(3)
            SignedIn.waitLaidOut { SignedIn.view<TextView>(R.id.text_intensity_beginning)?.text?.isNotEmpty() == true }
            // Worked example: rate(8) before and rate(3) after must show as 8/10 and 3/10, and the
            // trigger text must be whichever trigger this pass used.
            assertEquals(listOf("8/10", "3/10", trigger), listOf(R.id.text_intensity_beginning, R.id.text_intensity_end, R.id.text_trigger).map { SignedIn.view<TextView>(it)!!.text.toString() })
            assertNull(SignedIn.view<View>(R.id.text_error))
            SignedIn.tap(R.id.btn_next_end)
            SignedIn.tap(R.id.btn_next_end_2)
        }
    }
}
