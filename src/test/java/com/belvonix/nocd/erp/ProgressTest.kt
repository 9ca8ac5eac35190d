package com.belvonix.nocd.erp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.App
import com.belvonix.nocd.ProgressDataFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.repository.ERPExerciseID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    @Test
    fun progressOnTheTileListsTheExercisesDoneWithThatExposure() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val activity = ErpUser.launch()
        val tile = ErpUser.openExercise(activity, "Touch a door handle").requireView()
        // One exercise done with this exposure, as the run screen records it.
        val token = App.mInstance.accessToken
        val id = ErpUser.call<ERPExerciseID> { ErpUser.hierarchy().startExercise(token, plan.exposureID, 6, it) }.exerciseID
        ErpUser.call<Any> { ErpUser.hierarchy().endExercise(token, id, 3, 150, it) }

        tile.findViewById<View>(R.id.btn_progress).performClick()
        val list = ErpUser.shown(activity, ProgressDataFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        ErpUser.waitLaidOut { list.childCount == 1 }
        assertTrue(list.getChildAt(0).allText().toString(), "Touch a door handle" in list.getChildAt(0).allText())
        assertTrue(list.isShown)
    }
}
