// Stand-in for the Teads SDK: an in-read placement; every request is answered, on the main
// thread, with an ad.
package tv.teads.sdk;

import android.os.Handler;
import android.os.Looper;

public final class InReadAdPlacement {
    private final int placementId;

    InReadAdPlacement(int placementId) {
        this.placementId = placementId;
    }

    public void requestAd(AdRequestSettings settings, final InReadAdModelListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { listener.onAdReceived(new InReadAd(placementId), new AdRatio()); }
        });
    }
}
