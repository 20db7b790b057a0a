package androidx.appcompat.view.menu;

import android.util.Log;

import com.tcc.android.common.Util;
import com.tcc.android.common.banner.TCCBannerRequest;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Chiamata di tracciamento di un banner (eseguita su un thread a parte da TCCBannerRequest):
 * all'indirizzo "track" della rete aggiunge zona, pagina, seriale della configurazione, id della
 * richiesta e, se c'e', l'errore.
 */
public final class BannerTrackCall implements Runnable {
    public final TCCBannerRequest request;
    public final String idPagina;
    public final String track;
    public final String error;

    public BannerTrackCall(TCCBannerRequest request, String idPagina, String track, String error) {
        this.request = request;
        this.idPagina = idPagina;
        this.track = track;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            String url = track + (track.contains("?") ? "&" : "?")
                    + "zona=" + URLEncoder.encode(request.getZona(), "UTF-8")
                    + "&pagina=" + URLEncoder.encode(idPagina != null ? idPagina : "", "UTF-8")
                    + "&seriale=" + URLEncoder.encode(request.seriale, "UTF-8")
                    + "&uuid=" + request.getUUID()
                    + (error != null ? "&errore=" + URLEncoder.encode(error, "UTF-8") : "");
            InputStream inputStream = Util.getTCCInputStream(new URL(url));
            inputStream.close();
        } catch (Exception e) {
            Log.w("TCCADS " + request.getUUID() + " " + request.getZona(), "track error: " + e.getMessage());
        }
    }
}
