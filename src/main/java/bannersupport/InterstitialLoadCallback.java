/*
 * Load callback for an Ad Manager interstitial, including after a Prebid auction. A loaded ad is
 * kept in network.interstitialAd and a success track is sent. A failed load clears that field.
 * Unless the network was cancelled, it also passes the request to its next interstitial network
 * for contentUrl and tracks the Google error.
 */
package bannersupport;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;

/**
 * Esito del caricamento di un interstitial: lo tiene pronto sulla rete, oppure passa alla rete
 * successiva della zona.
 */
public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final TCCBannerNetworkGoogleNative network;
    public final String contentUrl;

    public InterstitialLoadCallback(TCCBannerNetworkGoogleNative network, String contentUrl) {
        this.network = network;
        this.contentUrl = contentUrl;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        Log.d("TCCADS " + network.request.getUUID() + " " + network.request.getZona(), "4 gam response interstitial");
        // There is no cancelled check here: a late success still stores the ad and is tracked for
        // the request's current page.
        network.interstitialAd = interstitialAd;
        network.request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), network.request.getPagina(), null);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("TCCADS " + network.request.getUUID() + " " + network.request.getZona(), "4 gam response error [" + error.getCode() + "] " + error.getMessage());
        // The field is cleared before the cancelled check, so even a cancelled network is left
        // with no ad from an earlier load.
        network.interstitialAd = null;
        if (!network.cancelled) {
            // contentUrl is passed on so the next network loads for the same content.
            network.request.loadNextInterstitial(contentUrl);
            network.request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), network.request.getPagina(), "Google error [" + error.getCode() + "] " + error.getMessage());
        }
    }
}
