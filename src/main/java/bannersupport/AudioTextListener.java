/*
 * Receives a loaded Ad Manager banner view. Unless the network was cancelled in the meantime, it
 * hands the view to the request for display and sends a success track for the page captured when
 * the load began.
 */
package bannersupport;

import android.util.Log;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

/**
 * Banner Ad Manager ricevuto: passa la vista alla richiesta e traccia il successo.
 */
public final class AudioTextListener implements OnAdManagerAdViewLoadedListener {
    public final TCCBannerNetworkGoogleNative network;
    public final TCCBannerRequest request;
    public final String pagina;

    public AudioTextListener(TCCBannerNetworkGoogleNative network, TCCBannerRequest request, String pagina) {
        this.network = network;
        this.request = request;
        this.pagina = pagina;
    }

    @Override
    public void onAdManagerAdViewLoaded(AdManagerAdView adView) {
        // Step 4 of the TCCADS log is written before the cancelled check, so it appears even for a
        // cancelled network.
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "4 gam response banner");
        if (!network.cancelled) {
            request.onBannerShow(adView);
            // A null error marks the track as a success; the banner is shown before the track is
            // sent.
            request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), pagina, null);
        }
    }
}
