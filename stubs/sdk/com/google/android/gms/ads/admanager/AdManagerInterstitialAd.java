// Stand-in for the Google Mobile Ads SDK: a full-screen Ad Manager ad; shown as a plain box
// over the activity, closed by a click.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAdBox;

public final class AdManagerInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    AdManagerInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Context and request are ignored, unlike the real SDK's network request; failure comes only
     * from the id being in noFill.
     */
    public static void load(Context context, final String adUnitId, AdManagerAdRequest request, final AdManagerInterstitialAdLoadCallback callback) {
        StandInAdBox.post(new Runnable() {
            @Override public void run() {
                if (StandInAdBox.noFill.contains(adUnitId)) callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                else callback.onAdLoaded(new AdManagerInterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        StandInAdBox.showFullScreen(activity, "INTERSTITIAL " + adUnitId, callback);
    }
}
