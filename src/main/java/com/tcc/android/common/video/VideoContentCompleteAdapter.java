package com.tcc.android.common.video;

/**
 * Forwards the completion of the video content to the AdsLoader of the
 * {@link VideoAdController}.
 */
public final class VideoContentCompleteAdapter implements VideoPlayerWithAdPlayback.OnContentCompleteListener {

    // The VideoAdController that this adapter interacts with.
    public final VideoAdController controller;

    /**
     * Constructs a new {@link VideoContentCompleteAdapter}.
     *
     * @param controller the {@link VideoAdController} that this adapter interacts with
     */
    public VideoContentCompleteAdapter(VideoAdController controller) {
        this.controller = controller;
    }

    /**
     * Reacts to the video content completing.
     */
    @Override public final void onContentComplete() {
        // VideoPlayerCallbackAdapter calls this only when content, not an ad, completes. It tells
        // the shared AdsLoader that the content has ended.
        controller.adsLoader.contentComplete();
    }
}
