/*
 * Receives a loaded Google native ad. If the network is still active, the request displays it
 * through its native path, and a success track is sent for the page captured when the load
 * started.
 */
package bannersupport;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

/**
 * Annuncio nativo ricevuto: passa l'annuncio alla richiesta e traccia il successo.
 */
public final class RelatedTextListener implements NativeAd.OnNativeAdLoadedListener {
    public final TCCBannerNetworkGoogleNative network;
    public final TCCBannerRequest request;
    public final String pagina;

    public RelatedTextListener(TCCBannerNetworkGoogleNative network, TCCBannerRequest request, String pagina) {
        this.network = network;
        this.request = request;
        this.pagina = pagina;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "4 gam response native");
        // A native ad that arrives after cancellation is logged but is neither shown nor tracked.
        if (!network.cancelled) {
            request.onBannerNativeShow(nativeAd);
            request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), pagina, null);
        }
    }
}
