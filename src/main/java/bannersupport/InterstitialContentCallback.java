/*
 * Full-screen callbacks for an interstitial shown before a screen opens. Showing the ad starts the
 * zone's interval. When the ad is dismissed or cannot be shown, the held ad is cleared and the
 * stored intent is started from the request's context.
 */
package bannersupport;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;

/**
 * Interstitial mostrato: da qui parte l'intervallo della zona; alla chiusura (o se non si puo'
 * mostrare) apre la schermata richiesta.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final TCCBannerNetworkGoogleNative network;
    public final Intent intent;

    public InterstitialContentCallback(TCCBannerNetworkGoogleNative network, Intent intent) {
        this.network = network;
        this.intent = intent;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        network.request.setLastTimeRequest();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        network.interstitialAd = null;
        // The screen opens only after the ad goes away. The failure path below starts the same
        // intent, so the screen still opens when the ad cannot be shown.
        network.request.getContext().startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        network.interstitialAd = null;
        network.request.getContext().startActivity(intent);
    }
}
