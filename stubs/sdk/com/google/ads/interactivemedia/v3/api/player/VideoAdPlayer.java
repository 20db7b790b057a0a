// Stand-in for the IMA SDK: the ad player the app gives to the AdDisplayContainer, and the
// callback through which the app reports the ad's playback.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onPlay();
        void onPause();
        void onResume();
        void onEnded();
        void onError();
    }

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(String url);

    void playAd();

    void pauseAd();

    void resumeAd();
}
