package webclient;

import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tcc.android.common.banner.TCCBannerNetworkHtml;

/**
 * Pagina del banner HTML caricata: la WebView diventa visibile e va alla richiesta. Un errore
 * della pagina sveglia subito il controllo di scadenza, che passa alla rete successiva.
 */
public final class HtmlBannerWebViewClient extends WebViewClient {
    public final TCCBannerNetworkHtml network;
    public boolean error = false;

    public HtmlBannerWebViewClient(TCCBannerNetworkHtml network) {
        this.network = network;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!error && view.getVisibility() != View.VISIBLE) {
            Log.d("TCCADS " + network.request.getUUID() + " " + network.request.getZona(), "3 html response");
            view.setVisibility(View.VISIBLE);
            network.request.onBannerShow(view);
            network.request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), network.request.getPagina(), null);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webError) {
        if (request.isForMainFrame()) {
            error = true;
            if (network.watchdogThread != null) {
                network.watchdogThread.interrupt();
            }
        }
    }
}
