package com.belvonix.nocd.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone to a new AMR file in the given folder, for at most maxDurationMs;
 * when that length is reached the recording stops and the callback is told.
 */
public class AMRAudioRecorder {
    private final String folder;
    private final int maxDurationMs;
    private final AMRAudioRecorderCallback callback;
    private MediaRecorder recorder;
    private File audioFile;

    public AMRAudioRecorder(String folder, int maxDurationMs, AMRAudioRecorderCallback callback) {
        this.folder = folder;
        this.maxDurationMs = maxDurationMs;
        this.callback = callback;
    }

    /** Starts a new recording; false when it can't begin. */
    public boolean start() {
        if (recorder != null) return false;
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) return false;
        audioFile = new File(dir, "recording_" + System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.setMaxDuration(maxDurationMs);
            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stop();
                    callback.Complete();
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            audioFile.delete();
            audioFile = null;
            return false;
        }
        recorder = mediaRecorder;
        return true;
    }

    /** Ends the recording, keeping its file; does nothing when none runs. */
    public void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was taken: the file holds nothing playable.
            if (audioFile != null) audioFile.delete();
            audioFile = null;
        }
        recorder.release();
        recorder = null;
    }

    /** The file of the last recording, or "" when there is none. */
    public String getAudioFilePath() {
        return audioFile == null ? "" : audioFile.getAbsolutePath();
    }

    /** Deletes the file of the last recording. */
    public void delete() {
        stop();
        if (audioFile != null) audioFile.delete();
        audioFile = null;
    }

    /** Forgets the last recording's file without deleting it, so a saved recording stays. */
    public void resetFileCache() {
        audioFile = null;
    }

    /** Frees the recorder; a recording still running is unfinished and its file is deleted. */
    public void clear() {
        if (recorder != null) delete();
    }
}
