package com.tcc.android.common.video;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Class that translates video player callbacks into callbacks of the ad player while an ad is
 * displayed, and reports the completion of the content otherwise.
 *
 */
public final class VideoPlayerCallbackAdapter implements VideoPlayer.PlayerCallback {

    // The playback that this adapter interacts with.
    public final VideoPlayerWithAdPlayback playback;

    /**
     * Constructs a new {@link VideoPlayerCallbackAdapter}.
     *
     * @param playback the {@link VideoPlayerWithAdPlayback} that this adapter interacts with
     */
    public VideoPlayerCallbackAdapter(VideoPlayerWithAdPlayback playback) {
        this.playback = playback;
    }

    /** Reacts to the video content completing. */
    @Override public final void onCompleted() {
        // While an ad is shown, player events go to every registered ad callback. Otherwise only
        // completion is reported, and it goes to the content listener.
        if (playback.adDisplayed) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : playback.adCallbacks) {
                callback.onEnded();
            }
        } else {
            if (playback.contentCompleteListener != null) {
                playback.contentCompleteListener.onContentComplete();
            }
        }
    }

    /** Reacts to errors with video playback. */
    @Override public final void onError() {
        // Errors, pauses, resumes and plays during content are dropped here; only ad playback
        // forwards them.
        if (playback.adDisplayed) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : playback.adCallbacks) {
                callback.onError();
            }
        }
    }

    /** Reacts to video playback resuming. */
    @Override public final void onResume() {
        if (playback.adDisplayed) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : playback.adCallbacks) {
                callback.onResume();
            }
        }
    }

    /** Reacts to video playback pausing. */
    @Override public final void onPause() {
        if (playback.adDisplayed) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : playback.adCallbacks) {
                callback.onPause();
            }
        }
    }

    /** Reacts to video playback starting or resuming. */
    @Override public final void onPlay() {
        if (playback.adDisplayed) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : playback.adCallbacks) {
                callback.onPlay();
            }
        }
    }

    /** Reacts to video being prepared to start playback. */
    @Override public final void onPrepared() {
        // Runs for both content and ads, hiding the progress view as soon as any video is ready.
        playback.progressView.setVisibility(View.GONE);
    }

}
