package com.tcc.android.common.video;

/**
 * Holds the Logger through which the video classes print their messages on screen
 * (support.LogTextWriter).
 */
public final class VideoPlayerController {

    public interface Logger {
        void log(String message);
    }
}
