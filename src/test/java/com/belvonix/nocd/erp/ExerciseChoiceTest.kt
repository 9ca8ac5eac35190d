/*
 * Follows Flutter's ADD_EXERCISE event through the obsession list and the exposure choice screen
 * back to the group screen. It then checks on the backend that both exposures of the plan are now
 * current. Plan.add makes one of the two current, which is why the choice screen opens at 1
 * selected.
 */
package com.belvonix.nocd.erp

import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseManagementFragment
import com.belvonix.nocd.ExerciseSelectObsessionListFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.repository.ObsessionHierarchy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseChoiceTest {
    @Test
    fun flutterAddExercisePicksAnObsessionAndMarksTheChosenExposuresCurrent() {
        SignedIn.start()
        val plan = Plan.add()
        SignedIn.flutter("""{"event":"EVENT_OPEN_NATIVE","type":"ADD_EXERCISE"}""")
        SignedIn.fragment(ExerciseSelectObsessionListFragment::class.java)
        SignedIn.tap("Germs on my hands")

        SignedIn.fragment(ExerciseManagementFragment::class.java)
        // The wait covers both the counter and the second exposure's row, since they can appear at
        // different times.
        SignedIn.waitLaidOut { SignedIn.text("1 selected") != null && SignedIn.text("Eat without washing") != null }
        assertNotNull(SignedIn.text("Germs on my hands"))
        SignedIn.tap("Eat without washing")
        // Tapping the second exposure raises the count from 1 to 2.
        assertEquals("2 selected", SignedIn.view<TextView>(R.id.text_caption)!!.text.toString())
        SignedIn.tap(R.id.btn_action)
        SignedIn.waitFor { SignedIn.nav().currentDestination!!.id == R.id.groupFragment }

        // Exposures are gathered across all triggers of the obsession; Plan.add made two, so both
        // currentERP values must be true.
        val all = SignedIn.value<ObsessionHierarchy> { Plan.hierarchy().getObsessionMainScreen(App.mInstance.accessToken, plan.obsessionID, it) }.triggers.flatMap { it.exposures }
        assertEquals(listOf(true, true), all.map { it.currentERP })
    }
}
