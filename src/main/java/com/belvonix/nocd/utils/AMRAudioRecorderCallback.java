package com.belvonix.nocd.utils;

/**
 * Told by AMRAudioRecorder when a recording ends by itself at its longest length.
 */
public interface AMRAudioRecorderCallback {
    void Complete();
}
