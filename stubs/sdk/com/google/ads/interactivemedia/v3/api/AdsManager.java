// Stand-in for the IMA SDK: plays the one ad of a loaded VAST answer. start() asks the app to
// pause its content, shows a plain "Ad" label in the ad UI container and plays the MediaFile on
// the app's VideoAdPlayer; when the player reports the end, the label goes and the app is asked
// to resume its content. A playback error goes to the AdErrorListeners.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {
    private final AdDisplayContainer container;
    private final String mediaUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private TextView label;

    private final VideoAdPlayer.VideoAdPlayerCallback callback = new VideoAdPlayer.VideoAdPlayerCallback() {
        @Override public void onPlay() {}
        @Override public void onPause() {}
        @Override public void onResume() {}
        @Override public void onEnded() {
            handler.post(() -> {
                removeLabel();
                fire(AdEvent.AdEventType.COMPLETED);
                fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
            });
        }
        @Override public void onError() {
            handler.post(() -> {
                removeLabel();
                AdErrorEvent event = new AdErrorEvent(new AdError("Ad playback failed: " + mediaUrl));
                for (AdErrorEvent.AdErrorListener l : new ArrayList<>(errorListeners)) l.onAdError(event);
            });
        }
    };

    AdsManager(AdDisplayContainer container, String mediaUrl) {
        this.container = container;
        this.mediaUrl = mediaUrl;
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void init() {
        fire(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        label = new TextView(container.adContainer.getContext());
        label.setText("Ad");
        container.adContainer.addView(label);
        container.player.addCallback(callback);
        container.player.loadAd(mediaUrl);
        container.player.playAd();
        fire(AdEvent.AdEventType.STARTED);
    }

    public void pause() {
        container.player.pauseAd();
    }

    public void resume() {
        container.player.resumeAd();
    }

    public void destroy() {
        container.player.removeCallback(callback);
        removeLabel();
    }

    private void removeLabel() {
        if (label != null) container.adContainer.removeView(label);
        label = null;
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener l : new ArrayList<>(eventListeners)) l.onAdEvent(event);
    }
}
