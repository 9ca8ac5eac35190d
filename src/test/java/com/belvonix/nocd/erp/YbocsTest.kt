package com.belvonix.nocd.erp

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvonix.nocd.App
import com.belvonix.nocd.OCDQuizScheduleFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class YbocsTest {
    /** The done overlay's icon bounces without end; frames on a delay let the looper go idle between them. */
    @Before
    fun delayFrames() = ShadowChoreographer.setPostFrameCallbackDelay(16)

    @After
    fun framesAsBefore() = ShadowChoreographer.setPostFrameCallbackDelay(0)

    /** Advances the clock in bounded steps until the condition holds. */
    private fun until(condition: () -> Boolean) = TestBackend.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    /** A repository call's reply, waited for with the clock moving (the done overlay's timers run meanwhile). */
    private fun <T> call(run: (com.belvonix.nocd.repository.Callback<T>) -> Unit): T {
        var out: com.belvonix.nocd.repository.RemoteResponse<T>? = null
        run(com.belvonix.nocd.repository.Callback { out = it })
        until { out != null }
        return (out as com.belvonix.nocd.repository.RemoteResponse.Success<T>).success
    }

    private fun top(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun open(activity: FragmentActivity, id: Int, args: Bundle? = null): View {
        ErpUser.nav(activity).navigate(id, args)
        until { top(activity)?.isResumed == true && top(activity)?.view?.isLaidOut == true }
        return top(activity)!!.requireView()
    }

    @Test(timeout = 60000)
    fun reminderScheduleIsSavedWithItsNextDate() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        val view = open(activity, R.id.OCDQuizScheduleFragment)
        assertTrue(top(activity) is OCDQuizScheduleFragment)
        val spinner = view.findViewById<Spinner>(R.id.spinner_schedule)
        until { spinner.adapter != null && !(top(activity) as OCDQuizScheduleFragment).firstTimeSetup }
        spinner.setSelection(2)
        until { view.findViewById<TextView>(R.id.text_time).text == "9 AM" }
        view.findViewById<View>(R.id.ybocs_schedule_button).performClick()
        until { view.findViewById<View>(R.id.layout_complete).isShown }
        val saved = call<com.belvonix.nocd.repository.YBOCSSchedule> { ErpUser.hierarchy().getYBOCSSchedule(App.mInstance.accessToken, it) }
        assertEquals(spinner.adapter.getItem(2), saved.schedule)
        assertTrue(saved.next_reminder_utc_time, saved.next_reminder_utc_time.isNotEmpty())
        until { top(activity) !is OCDQuizScheduleFragment }
    }
}
