package com.tcc.android.common.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view: one VideoPlayer plays the content and, in turn, the ads, whose UI goes into the
 * ad UI container above it. The content position is kept while an ad plays.
 */
public class VideoPlayerWithAdPlayback extends RelativeLayout {

    /** Called when the content (not an ad) has played to its end. */
    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    public VideoPlayer videoPlayer;
    public ViewGroup adUiContainer;
    /** Shown until the first video is ready (VideoPlayerCallbackAdapter.onPrepared hides it). */
    public View progressView;
    /** True while the player shows an ad. */
    public boolean adDisplayed;
    public final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>();
    public OnContentCompleteListener contentCompleteListener;
    public String contentVideoUrl;
    /** Content position in ms, kept while an ad plays and while the screen is paused. */
    public int savedPosition;
    public final ContentProgressProvider contentProgressProvider = new ContentProgressProvider() {};

    /** The ad player given to the IMA SDK: it plays the ad on the same VideoPlayer. */
    public final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
        @Override public void addCallback(VideoAdPlayerCallback callback) {
            adCallbacks.add(callback);
        }

        @Override public void removeCallback(VideoAdPlayerCallback callback) {
            adCallbacks.remove(callback);
        }

        @Override public void loadAd(String url) {
            adDisplayed = true;
            videoPlayer.setVideoPath(url);
        }

        @Override public void playAd() {
            videoPlayer.play();
        }

        @Override public void pauseAd() {
            videoPlayer.pause();
        }

        @Override public void resumeAd() {
            videoPlayer.play();
        }
    };

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoPlayer = (VideoPlayer) findViewById(R.id.videoPlayer);
        adUiContainer = (ViewGroup) findViewById(R.id.adUiContainer);
        progressView = findViewById(R.id.progressView);
        videoPlayer.addPlayerCallback(new VideoPlayerCallbackAdapter(this));
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        contentCompleteListener = listener;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    public ViewGroup getAdUiContainer() {
        return adUiContainer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return contentProgressProvider;
    }

    public boolean getIsAdDisplayed() {
        return adDisplayed;
    }

    public void setContentVideoPath(String url) {
        contentVideoUrl = url;
    }

    /** Keeps the content position and stops the content, so an ad can play. */
    public void pauseContentForAdPlayback() {
        savePosition();
        videoPlayer.stopPlayback();
    }

    /** Plays the content from its kept position. */
    public void resumeContentAfterAdPlayback() {
        adDisplayed = false;
        if (contentVideoUrl == null || contentVideoUrl.length() == 0) {
            return;
        }
        videoPlayer.setVideoPath(contentVideoUrl);
        videoPlayer.seekTo(savedPosition);
        videoPlayer.play();
    }

    /** Keeps the content position; an ad's position is not kept. */
    public void savePosition() {
        if (!adDisplayed) {
            savedPosition = videoPlayer.getCurrentPosition();
        }
    }

    public void restorePosition() {
        if (!adDisplayed) {
            videoPlayer.seekTo(savedPosition);
        }
    }
}
