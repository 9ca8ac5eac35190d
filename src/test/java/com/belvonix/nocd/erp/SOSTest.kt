package com.belvonix.nocd.erp

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.RealViewAnimator
import com.belvonix.nocd.SOSExerciseFragment
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.databinding.LayoutSosSelectorBinding
import org.junit.Assert.assertEquals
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
        ErpUser.signIn()
        val activity = ErpUser.launch()
        ErpUser.go(activity, R.id.SOSFragment)
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_continue).performClick()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.therapyFragment }
    }

    /** The shown view with that id, once there and laid out. */
    private fun shown(activity: FragmentActivity, id: Int): View {
        var v: View? = null
        ErpUser.waitLaidOut { v = activity.window.decorView.shown(id); (v?.width ?: 0) > 0 }
        return v!!
    }

    /** Drags the shown distress selector's seek bar from its start until it reads the value, then continues. */
    private fun rate(activity: FragmentActivity, value: Int) {
        val selector = shown(activity, R.id.layout_sos_selector)
        val bar = LayoutSosSelectorBinding.bind(selector).seekbar.seekbar
        fun touch(action: Int, x: Int) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), 0f, 0))
        var x = 0
        touch(MotionEvent.ACTION_DOWN, x)
        while (bar.progress != value && x < bar.width) touch(MotionEvent.ACTION_MOVE, ++x)
        touch(MotionEvent.ACTION_UP, x)
        selector.findViewById<View>(R.id.btn_continue).performClick()
    }

    @Test(timeout = 90000)
    fun episodesForAListedAndATypedTriggerAreRiddenOutToTheirSummary() {
        ErpUser.signIn()
        ErpUser.plan()
        val activity = ErpUser.launch()
        val screen = activity.window.decorView
        ErpUser.go(activity, R.id.SOSFragment)
        shown(activity, R.id.btn_next).performClick()
        for (trigger in listOf("Door handles", "Shaking hands at work")) {
            ErpUser.tap(activity, "I am having an obsession")
            ErpUser.tap(activity, "Germs on my hands")
            if (trigger == "Door handles") ErpUser.tap(activity, trigger) else {
                ErpUser.tap(activity, "Add trigger")
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<EditText>(R.id.edit_text).setText(trigger)
                dialog.findViewById<View>(R.id.btn_add_new).performClick()
            }
            rate(activity, 8)
            val exercise = ErpUser.shown(activity, SOSExerciseFragment::class.java) as SOSExerciseFragment
            ErpUser.waitLaidOut { exercise.timerService != null }
            shown(activity, R.id.btn_next).performClick()
            // The service keeps the started episode's id as its obsessionID.
            ErpUser.waitLaidOut { exercise.timerService!!.exerciseData.obsessionID.isNotEmpty() }
            shown(activity, R.id.btn_next).performClick()
            rate(activity, 3)
            ErpUser.waitLaidOut { (screen.shown(R.id.text_intensity_beginning) as? TextView)?.text?.isNotEmpty() == true }
            assertEquals(listOf("8/10", "3/10", trigger), listOf(R.id.text_intensity_beginning, R.id.text_intensity_end, R.id.text_trigger).map { (screen.shown(it) as TextView).text.toString() })
            assertNull(screen.shown(R.id.text_error))
            shown(activity, R.id.btn_next_end).performClick()
            shown(activity, R.id.btn_next_end_2).performClick()
        }
    }
}
