package com.belvonix.nocd.erp

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.TherapyEndFragment
import com.belvonix.nocd.TherapyExerciseFragment
import com.belvonix.nocd.TherapyStartFragment
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.service.TimerTherapyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TherapyRunTest {
    @Test
    fun getReadyRunTheTimedExerciseAndFinishIt() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val timer = serve(TimerTherapyService::class.java)
        val activity = ErpUser.launch()
        ErpUser.openExercise(activity, "Touch a door handle").requireView().own(R.id.btn_action)!!.performClick()

        // Get ready: tick the three points, skip the looptape, rate the distress now.
        var root = ErpUser.shown(activity, TherapyStartFragment::class.java).requireView()
        val list = root.shown(R.id.listview) as ListView
        ErpUser.waitLaidOut { list.childCount == 3 }
        assertFalse(root.shown(R.id.btn_continue)!!.isEnabled)
        for (i in 0 until 3) list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i))
        root.shown(R.id.btn_continue)!!.performClick()
        ErpUser.waitLaidOut { root.shown(R.id.btn_action) != null }
        root.shown(R.id.btn_action)!!.performClick()
        ErpUser.waitLaidOut { root.slider() != null }
        root.slider()!!.drag(6)
        root.shown(R.id.btn_continue)!!.performClick()

        root = ErpUser.shown(activity, TherapyExerciseFragment::class.java).requireView()
        assertEquals("Touch a door handle", (root.own(R.id.text_description) as TextView).text.toString())
        TestBackend.waitFor { root.own(R.id.btn_next)!!.isShown }
        root.own(R.id.btn_next)!!.performClick()
        TestBackend.waitFor { timer.exerciseData.id.isNotEmpty() }
        root.own(R.id.btn_next)!!.performClick()
        ErpUser.waitLaidOut { root.slider() != null }
        root.slider()!!.drag(2)
        root.shown(R.id.btn_continue)!!.performClick()

        root = ErpUser.shown(activity, TherapyEndFragment::class.java).requireView()
        ErpUser.waitLaidOut { root.shown(R.id.btn_next_end) != null }
        root.shown(R.id.btn_next_end)!!.performClick()
        ErpUser.waitLaidOut { root.shown(R.id.text_anxiety_begin) != null }
        assertEquals("6/10", (root.shown(R.id.text_anxiety_begin) as TextView).text.toString())
        assertEquals("2/10", (root.shown(R.id.text_anxiety_end) as TextView).text.toString())

        val tile = ErpUser.call<ExposureTile> { ErpUser.hierarchy().getExerciseTile(App.mInstance.accessToken, plan.exposureID, it) }
        assertEquals(1, tile.totalSessions)
        assertEquals(2, tile.lastAnxiety)
    }
}
