package com.belvonix.nocd.erp

import android.net.Uri
import android.os.Looper
import com.belvonix.nocd.App
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.database.AudioViewModel
import com.belvonix.nocd.model.Audio
import com.belvonix.nocd.repository.ExposureRecordings
import com.belvonix.nocd.utils.AMRAudioRecorder
import com.belvonix.nocd.utils.AudioPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TapeUploadTest {
    @Test
    fun aRecordedTapeIsUploadedOnceTheNetworkAllowsAndPlaysForItsLength() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val recorder = AMRAudioRecorder(File(App.mInstance.filesDir, "recordings").path, 300100) {}
        assertTrue(recorder.start())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        recorder.stop()
        AudioViewModel(App.mInstance).SaveItem(Audio(exposureID = plan.exposureID, path = recorder.audioFilePath))
        TestBackend.waitFor {
            ErpUser.call<ExposureRecordings> { ErpUser.hierarchy().getRecordings(App.mInstance.accessToken, it) }.recordings.any { it.exposureID == plan.exposureID }
        }

        var completed = 0
        val player = AudioPlayer.getInstance().init(App.mInstance, Uri.fromFile(File(recorder.audioFilePath)))
        player.addOnCompletionListener { completed++ }
        assertEquals(3000L, player.duration)
        assertEquals("", player.play())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990))
        assertEquals(0, completed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(1, completed)
    }
}
