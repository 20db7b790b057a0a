// Stand-in for the Teads SDK: a native placement; every request is answered, on the main
// thread, with an ad.
package tv.teads.sdk;

import android.os.Handler;
import android.os.Looper;

public final class NativeAdPlacement {
    private final int placementId;

    NativeAdPlacement(int placementId) {
        this.placementId = placementId;
    }

    public void requestAd(AdRequestSettings settings, final NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { listener.onAdReceived(new NativeAd(placementId)); }
        });
    }
}
