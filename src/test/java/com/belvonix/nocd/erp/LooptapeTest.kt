/*
 * Covers the looptape screen of an exercise. A sample tape plays with no toast. A recording is
 * made while the main looper's clock moves, then saved and uploaded through unique WorkManager
 * work named after the exposure id. It is played back with a seek bar that must advance, and then
 * deleted. The backend's recording list, filtered to the plan's exposure, confirms both the upload
 * and the delete.
 */
package com.belvonix.nocd.erp

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.belvonix.nocd.App
import com.belvonix.nocd.LooptapeFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.SignedIn
import com.belvonix.nocd.repository.ExposureRecordings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LooptapeTest {
    /**
     * getRecordings returns the user's recordings for all exposures, so the result is filtered to
     * this plan's one.
     */
    private fun recordings(plan: Plan) =
        SignedIn.value<ExposureRecordings> { Plan.hierarchy().getRecordings(App.mInstance.accessToken, it) }.recordings.filter { it.exposureID == plan.exposureID }

    private fun openLooptape() {
        SignedIn.tap(R.id.btn_looptape)
        SignedIn.fragment(LooptapeFragment::class.java)
    }

    @Test
    fun aSampleTapePlaysAndARecordedTapeIsSavedUploadedPlayedBackAndDeleted() {
        SignedIn.start()
        val plan = Plan.add()
        Plan.openExercise("Touch a door handle")
        openLooptape()
        SignedIn.tap(R.id.btn_play)
        assertNull(ShadowToast.getTextOfLatestToast())

        // Recording starts after the get-ready animation, which bounces the button until then: frames come 16 ms apart
        // as the clock moves, as on a device. The recorder hears two seconds.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        SignedIn.tap(R.id.btn_record)
        // The timer view appearing marks that recording has begun.
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.text_timer) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The second tap on the same button stops the recording.
        SignedIn.tap(R.id.btn_record)
        SignedIn.tap(R.id.btn_save)
        // The upload is done once at least one work item exists under the exposure id and all have
        // reached a finished state: succeeded, failed or cancelled.
        SignedIn.waitLaidOut { WorkManager.getInstance(App.mInstance).getWorkInfosForUniqueWork(plan.exposureID).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        assertEquals(1, recordings(plan).size)

        openLooptape()
        SignedIn.tap(R.id.btn_play)
        val position = SignedIn.view<SeekBar>(R.id.seekbar)!!
        // Two seconds of recording give a max of at least 2000. After one more second of clock,
        // progress must lie between 1000 and the max, so playback moved but has not ended.
        assertTrue(position.max >= 2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(position.progress in 1000 until position.max)

        SignedIn.tap(R.id.btn_delete)
        // The test waits for btn_play_2 as the sign that the delete was handled before checking
        // the backend.
        SignedIn.waitLaidOut { SignedIn.view<View>(R.id.btn_play_2) != null }
        assertEquals(0, recordings(plan).size)
    }
}
