/*
 * Walks one therapy exercise from its tile through the start, run and end screens, and checks that
 * the tile's stat_2 count goes from 0 to 1. Along the way it checks how Continue gates each step.
 * All three start rows must be tapped, and tapping one again turns Continue off. A rating of 0
 * keeps it off, and Complete exposure leaves it off until a rating is dragged. Ratings of 6 before
 * and 3 after must come back as 6/10 and 3/10 on the end summary.
 */
package com.belvonix.nocd.erp

import android.view.View
import android.widget.TextView
import com.belvonix.nocd.ExerciseFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.TherapyEndFragment
import com.belvonix.nocd.TherapyExerciseFragment
import com.belvonix.nocd.TherapyStartFragment
import com.belvonix.nocd.model.TimerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TherapyRunTest {
    /**
     * Looked up again on each call, since each screen has its own btn_continue.
     */
    private fun continueButton() = SignedIn.view<View>(R.id.btn_continue)!!

    @Test
    fun anExerciseStartedFromItsTileIsReadiedRunAndEndedAndTheTileCountsIt() {
        SignedIn.start()
        Plan.add()
        val tile = Plan.openExercise("Touch a door handle").requireView()
        SignedIn.waitFor { tile.findViewById<TextView>(R.id.stat_2).text.toString() == "0" }
        SignedIn.tap(R.id.btn_action)

        SignedIn.fragment(TherapyStartFragment::class.java)
        // Continue is off before each row is tapped and on only after all three are tapped;
        // tapping the second row again turns it off, and a further tap turns it back on, so the
        // rows toggle.
        for (row in listOf(R.string.therapy_1_1_1, R.string.therapy_1_1_2, R.string.therapy_1_1_3)) {
            assertFalse(continueButton().isEnabled)
            SignedIn.tap(SignedIn.activity.getString(row))
        }
        assertTrue(continueButton().isEnabled)
        SignedIn.tap(SignedIn.activity.getString(R.string.therapy_1_1_2))
        assertFalse(continueButton().isEnabled)
        SignedIn.tap(SignedIn.activity.getString(R.string.therapy_1_1_2))
        assertTrue(continueButton().isEnabled)
        // A height above 0 shows the button is laid out, not only enabled.
        assertTrue(continueButton().height > 0)
        SignedIn.tap(R.id.btn_continue)
        SignedIn.tap("Skip for now")
        // A drag to 0 leaves Continue disabled; 6 enables it and is the value later shown as 6/10.
        SignedIn.drag(0)
        assertFalse(continueButton().isEnabled)
        SignedIn.drag(6)
        SignedIn.tap(R.id.btn_continue)

        val run = SignedIn.fragment(TherapyExerciseFragment::class.java) as TherapyExerciseFragment
        SignedIn.waitFor { run.timerService != null }
        SignedIn.tap("Start exercise")
        // The timer must already be STARTED right after the tap, with no wait in between.
        assertEquals(TimerState.STARTED, run.timerService!!.timer.state)
        SignedIn.tap("Complete exposure")
        assertFalse(continueButton().isEnabled)
        SignedIn.drag(3)
        SignedIn.tap(R.id.btn_continue)

        SignedIn.fragment(TherapyEndFragment::class.java)
        SignedIn.tap(R.id.btn_next_end)
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.btn_next_end_progress) != null }
        assertEquals("6/10", SignedIn.view<TextView>(R.id.text_anxiety_begin)!!.text.toString())
        assertEquals("3/10", SignedIn.view<TextView>(R.id.text_anxiety_end)!!.text.toString())
        SignedIn.tap(R.id.btn_next_end_progress)
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.btn_next_end_2) != null }
        SignedIn.tap(R.id.btn_next_end_2)

        val back = SignedIn.fragment(ExerciseFragment::class.java).requireView()
        SignedIn.waitFor { back.findViewById<TextView>(R.id.stat_2).text.toString() == "1" }
    }
}
