package tasks;

import android.util.Log;
import android.view.View;

import com.tcc.android.common.banner.TCCBannerNetworkHtml;

/**
 * Controllo di scadenza del banner HTML: se la pagina non e' stata mostrata entro il tempo
 * (o e' fallita) si passa alla rete successiva della zona.
 */
public final class DispatchTask implements Runnable {
    public final TCCBannerNetworkHtml network;
    public final int seconds;

    public DispatchTask(TCCBannerNetworkHtml network, int seconds) {
        this.network = network;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if (network.webView != null && network.webView.getVisibility() != View.VISIBLE) {
            Log.d("TCCADS " + network.request.getUUID() + " " + network.request.getZona(), "3 html response timeout or error");
            network.webView.stopLoading();
            network.request.showNextBanner(network.contentUrl, true);
            network.request.sendTrack(network.getID(), network.getTrackMode(), network.getTrack(), network.request.getPagina(), "Html error or timeout");
        }
    }
}
