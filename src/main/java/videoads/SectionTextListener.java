package videoads;

import android.view.MotionEvent;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.tcc.android.common.video.VideoAdController;

/**
 * Receives the AdsManager of a loaded pre-roll for the VideoAdController and follows its events:
 * the content stops while the ad plays and resumes when the SDK asks for it.
 */
public final class SectionTextListener implements AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, View.OnTouchListener {

    public final VideoAdController controller;

    public SectionTextListener(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        controller.adsManager = event.getAdsManager();
        // Listeners go on before init, so no event of the initialisation is lost.
        controller.adsManager.addAdErrorListener(new AdErrorHandler(controller));
        controller.adsManager.addAdEventListener(this);
        controller.adsManager.init();
    }

    @Override
    public void onAdEvent(AdEvent event) {
        controller.logMessage("Event: " + event.getType());
        switch (event.getType()) {
            case LOADED:
                controller.adsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                // While the ad plays, touches on the player go nowhere; resumeContent removes this.
                controller.adPlaying = true;
                controller.overlayView.setOnTouchListener(this);
                controller.playerView.pauseContentForAdPlayback();
                break;
            case CONTENT_RESUME_REQUESTED:
                controller.resumeContent();
                break;
            case ALL_ADS_COMPLETED:
                if (controller.adsManager != null) {
                    controller.adsManager.destroy();
                    controller.adsManager = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
