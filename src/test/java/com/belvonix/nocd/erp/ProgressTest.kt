/*
 * Checks that the progress screen lists an exercise once one run of it has been recorded for the
 * plan's exposure. The run is recorded straight through the hierarchy's start and end calls rather
 * than through the run screens. The test then opens progress and looks for the exercise's name
 * among the texts of its list.
 */
package com.belvonix.nocd.erp

import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.ProgressDataFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.repository.ERPExerciseID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    @Test
    fun progressOnTheTileListsTheExercisesDoneWithThatExposure() {
        SignedIn.start()
        val plan = Plan.add()
        Plan.openExercise("Touch a door handle")
        // One exercise done with this exposure, as the run screen records it.
        val token = App.mInstance.accessToken
        // The exerciseID returned by the start call is the id the end call closes, so the two
        // calls must run in this order.
        val id = SignedIn.value<ERPExerciseID> { Plan.hierarchy().startExercise(token, plan.exposureID, 6, it) }.exerciseID
        SignedIn.value<Any> { Plan.hierarchy().endExercise(token, id, 3, 150, it) }

        SignedIn.tap(R.id.btn_progress)
        val list = SignedIn.fragment(ProgressDataFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        SignedIn.waitLaidOut { list.childCount == 1 }
        assertTrue(SignedIn.texts(list).toString(), "Touch a door handle" in SignedIn.texts(list))
    }
}
