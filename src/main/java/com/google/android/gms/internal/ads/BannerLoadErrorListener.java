/*
 * Handles a failed Google ad load for one banner request. It logs the error code and message.
 * Unless the network has been cancelled, it then asks the request for its next banner and reports
 * the failure with the network's tracking settings.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

/**
 * Errore del caricamento di un banner Google: si passa alla rete successiva della zona (o alla
 * rete di riserva) e si traccia l'errore.
 */
public final class BannerLoadErrorListener extends AdListener {
    public final TCCBannerNetworkGoogleNative network;
    public final TCCBannerRequest request;
    public final String contentUrl;
    public final String pagina;

    public BannerLoadErrorListener(TCCBannerNetworkGoogleNative network, TCCBannerRequest request, String contentUrl, String pagina) {
        this.network = network;
        this.request = request;
        this.contentUrl = contentUrl;
        this.pagina = pagina;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "4 gam response error [" + error.getCode() + "] " + error.getMessage());
        // A cancelled network only logs the failure, so an abandoned request neither moves on to
        // another banner nor sends a track.
        if (!network.cancelled) {
            request.showNextBanner(contentUrl, true);
            request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), pagina, "Google error [" + error.getCode() + "] " + error.getMessage());
        }
    }
}
