package com.belvonix.nocd.erp

import android.media.MediaRecorder
import com.belvonix.nocd.App
import com.belvonix.nocd.utils.AMRAudioRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LooptapeTest {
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
