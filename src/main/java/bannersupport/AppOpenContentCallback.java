/*
 * Full-screen callbacks for an app-open ad. Showing the ad starts the zone's interval on the
 * network's request. Dismissing the ad, or failing to show it, clears the network's appOpenAd.
 */
package bannersupport;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;

/**
 * Annuncio di apertura mostrato una sola volta: da qui parte l'intervallo della zona.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final TCCBannerNetworkGoogleNative network;

    public AppOpenContentCallback(TCCBannerNetworkGoogleNative network) {
        this.network = network;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The time is set when the ad actually appears on screen, not when it finishes loading.
        network.request.setLastTimeRequest();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both ways the ad can end drop the reference, leaving the network with no ready app-open
        // ad.
        network.appOpenAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        network.appOpenAd = null;
    }
}
