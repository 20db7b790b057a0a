/*
 * Runs when a Prebid auction for an interstitial finishes and then asks Google Ad Manager to load
 * the interstitial with the stored AdManagerAdRequest. The load result goes to the stored
 * InterstitialLoadCallback, which keeps the ad or moves on to the next network. The ResultCode is
 * only logged, so an auction that fails or returns no bids still goes on to Google.
 */
package androidx.fragment.app;

import android.util.Log;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

import bannersupport.InterstitialLoadCallback;

/**
 * Fine dell'asta Prebid per un interstitial: con o senza offerte l'interstitial si carica da
 * Google.
 */
public final class InterstitialPrebidListener implements OnCompleteListener {
    public final TCCBannerNetworkGoogleNative network;
    public final TCCBannerRequest request;
    public final AdManagerAdRequest adRequest;
    public final InterstitialLoadCallback callback;

    public InterstitialPrebidListener(TCCBannerNetworkGoogleNative network, TCCBannerRequest request, AdManagerAdRequest adRequest, InterstitialLoadCallback callback) {
        this.network = network;
        this.request = request;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public void onComplete(ResultCode resultCode) {
        // Step 3 of the numbered TCCADS log, tagged with the request's uuid and zone; the load
        // callback then logs step 4.
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "3 gam request (prebid " + resultCode + ")");
        // If the network was cancelled while the auction ran, nothing is loaded, so no load
        // callback fires for it.
        if (!network.cancelled) {
            AdManagerInterstitialAd.load(request.getContext(), network.getID(), adRequest, callback);
        }
    }
}
