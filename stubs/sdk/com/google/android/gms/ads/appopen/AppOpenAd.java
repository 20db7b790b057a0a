// Stand-in for the Google Mobile Ads SDK: an app-open ad; shown as a plain box over the
// activity, closed by a click.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAdBox;

public final class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Context, request and orientation are ignored, unlike the real SDK's network request; failure
     * comes only from the id being in noFill.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        StandInAdBox.post(new Runnable() {
            @Override public void run() {
                if (StandInAdBox.noFill.contains(adUnitId)) callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                else callback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        StandInAdBox.showFullScreen(activity, "APP OPEN " + adUnitId, callback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
