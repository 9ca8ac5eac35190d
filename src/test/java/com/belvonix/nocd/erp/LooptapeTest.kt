package com.belvonix.nocd.erp

import android.media.MediaRecorder
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.belvonix.nocd.App
import com.belvonix.nocd.ExerciseFragment
import com.belvonix.nocd.LooptapeFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import com.belvonix.nocd.database.DatabaseHelper
import com.belvonix.nocd.model.Audio
import com.belvonix.nocd.repository.ExposureRecordings
import com.belvonix.nocd.utils.AMRAudioRecorder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LooptapeTest {
    private val dao get() = DatabaseHelper.getDatabase(App.mInstance).audioDAO()

    /** Room refuses the main thread; the app reads it from its IO threads. */
    private fun <T> io(run: () -> T): T {
        var out: Result<T>? = null
        Thread { out = runCatching(run) }.apply { start(); join() }
        return out!!.getOrThrow()
    }

    private fun stored(exposureID: String): Audio? = io { dao.GetAudioByExposureIDSync(exposureID) }

    private fun recordings() = ErpUser.call<ExposureRecordings> { ErpUser.hierarchy().getRecordings(App.mInstance.accessToken, it) }.recordings

    private fun looptape(activity: androidx.fragment.app.FragmentActivity): LooptapeFragment {
        ErpUser.openExercise(activity, "Touch a door handle").requireView().findViewById<View>(R.id.btn_looptape).performClick()
        return ErpUser.shown(activity, LooptapeFragment::class.java) as LooptapeFragment
    }

    @Test
    fun recordingIsSavedUploadedRestoredDownloadedAndDeleted() {
        ErpUser.signIn()
        val plan = ErpUser.plan()
        val activity = ErpUser.launch()
        var tape = looptape(activity)
        val record = tape.requireView().findViewById<View>(R.id.btn_record)
        TestBackend.waitFor { tape.requireView().findViewById<View>(R.id.layout_sample).isShown }
        record.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        record.performClick()
        val path = tape.mAudio.path
        assertTrue(path, path.startsWith(App.mInstance.filesDir.absolutePath + "/recordings/") && path.endsWith(".amr"))
        // What the microphone would have written there.
        val sound = ByteArray(2048) { (it * 7).toByte() }
        File(path).writeBytes(sound)
        tape.requireView().findViewById<View>(R.id.btn_save).performClick()
        ErpUser.shown(activity, ExerciseFragment::class.java)
        TestBackend.waitFor { stored(plan.exposureID)?.uploaded == true }
        val saved = stored(plan.exposureID)!!
        assertEquals(path, saved.path)
        assertEquals(listOf(saved.assetID), recordings().filter { it.exposureID == plan.exposureID }.map { it.assetID })

        // The same account on a new device: no local rows or files until the therapy home restores them.
        io { dao.DeleteAll() }
        File(path).delete()
        PreferenceManager.getDefaultSharedPreferences(App.mInstance).edit().remove("AUDIO_RESTORED").commit()
        ErpUser.nav(activity).popBackStack(R.id.groupFragment, false)
        tape = looptape(activity)
        TestBackend.waitFor { tape.requireView().findViewById<View>(R.id.layout_playback_buttons).isShown }
        val restored = stored(plan.exposureID)!!
        assertEquals(saved.assetID, restored.assetID)
        assertArrayEquals(sound, File(restored.path).readBytes())

        tape.requireView().findViewById<View>(R.id.btn_delete).performClick()
        TestBackend.waitFor { stored(plan.exposureID) == null && recordings().isEmpty() }
        assertFalse(File(restored.path).exists())
    }

    @Test
    fun recorderWritesToANewFileAndTellsItsCallbackWhenTheLongestLengthIsReached() {
        val folder = File(App.mInstance.filesDir, "recordings").path
        var completed = 0
        val recorder = AMRAudioRecorder(folder, 1000) { completed++ }
        assertTrue(recorder.start())
        assertFalse(recorder.start())
        val file = File(recorder.audioFilePath)
        assertEquals(folder, file.parent)
        val media = AMRAudioRecorder::class.java.getDeclaredField("recorder").apply { isAccessible = true }.get(recorder) as MediaRecorder
        assertEquals(file.path, shadowOf(media).outputPath)
        assertEquals(1000, shadowOf(media).maxDuration)
        shadowOf(media).infoListener.onInfo(media, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0)
        assertEquals(1, completed)
        assertEquals(file.path, recorder.audioFilePath)
        file.writeBytes(byteArrayOf(1, 2, 3))
        recorder.delete()
        assertFalse(file.exists())
        assertEquals("", recorder.audioFilePath)
    }
}
