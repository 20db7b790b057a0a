/*
 * Runs when a banner's Prebid auction ends. Unless the network was cancelled, it starts the
 * prepared AdLoader with the prepared Ad Manager request. The auction result is only logged.
 */
package bannersupport;

import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerRequest;

import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

/**
 * Fine dell'asta Prebid per un banner: con o senza offerte la richiesta va poi a Google.
 */
public final class SectionTextListener implements OnCompleteListener {
    /**
     * These labels are used only in the log. sizeIndex must be 0 to 2; for example, 1 logs 320x50.
     * Any other value makes the log line throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] SIZES = {"300x250", "320x50", "320x100"};

    public final TCCBannerNetworkGoogleNative network;
    public final TCCBannerRequest request;
    public final AdManagerAdRequest adRequest;
    public final AdLoader loader;
    public final int sizeIndex;

    public SectionTextListener(TCCBannerNetworkGoogleNative network, TCCBannerRequest request, AdManagerAdRequest adRequest, AdLoader loader, int sizeIndex) {
        this.network = network;
        this.request = request;
        this.adRequest = adRequest;
        this.loader = loader;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public void onComplete(ResultCode resultCode) {
        Log.d("TCCADS " + request.getUUID() + " " + request.getZona(), "3 gam request (prebid " + SIZES[sizeIndex] + " " + resultCode + ")");
        if (!network.cancelled) {
            // The loader carries its own result listeners; this class only decides whether to
            // start it.
            loader.loadAd(adRequest);
        }
    }
}
