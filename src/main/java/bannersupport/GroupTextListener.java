/*
 * Load callback for an app-open ad. On success it stores the ad and its load time on the network
 * and tracks success for the request's current page. On failure, unless the network was cancelled,
 * it moves the request on to its next app-open network for contentUrl and tracks the Google error
 * code and message.
 */
package bannersupport;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

import java.util.Date;

/**
 * Esito del caricamento di un annuncio di apertura: lo tiene pronto con l'ora di caricamento,
 * oppure passa alla rete successiva della zona.
 */
public final class GroupTextListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final TCCBannerNetworkGoogleNative network;
    public final TCCBannerRequest request;
    public final String contentUrl;

    public GroupTextListener(TCCBannerNetworkGoogleNative network, TCCBannerRequest request, String contentUrl) {
        this.network = network;
        this.request = request;
        this.contentUrl = contentUrl;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "4 gam response app open");
        // The success path has no cancelled check: the ad and its time are stored and tracked in
        // every case.
        network.appOpenAd = appOpenAd;
        network.lastLoadTime = new Date();
        request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), request.getPagina(), null);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "4 gam response error [" + error.getCode() + "] " + error.getMessage());
        if (!network.cancelled) {
            // The fallback starts before the error track is sent. For example, code 3 yields error
            // text beginning Google error [3], followed by the SDK's message.
            request.loadNextAppOpen(contentUrl);
            request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), request.getPagina(), "Google error [" + error.getCode() + "] " + error.getMessage());
        }
    }
}
