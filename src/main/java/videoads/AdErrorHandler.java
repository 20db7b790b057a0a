package videoads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.tcc.android.common.video.VideoAdController;

/**
 * An ad that fails to load or to play is logged and the content plays without it.
 */
public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {

    public final VideoAdController controller;

    public AdErrorHandler(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        controller.logMessage("Ad Error: " + event.getError().getMessage());
        controller.resumeContent();
    }
}
