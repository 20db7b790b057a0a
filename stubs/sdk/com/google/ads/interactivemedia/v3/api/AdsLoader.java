// Stand-in for the IMA SDK: the loader fetches the VAST tag over HTTP on a thread of its own and
// takes the first MediaFile. A tag with a MediaFile gives the AdsLoadedListeners an AdsManager
// that plays that one ad; any failure (HTTP error, no MediaFile, no connection) goes to the
// AdErrorListeners. Answers arrive on the main thread.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdsLoader {
    private static final Pattern MEDIA_FILE =
            Pattern.compile("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)");

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void contentComplete() {
        // Only pre-rolls here: nothing plays after the content.
    }

    public void requestAds(final AdsRequest request) {
        new Thread(() -> {
            String media = null;
            String error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.adTagUrl).openConnection();
                int code = connection.getResponseCode();
                if (code == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                        Matcher m = MEDIA_FILE.matcher(body.toString("UTF-8"));
                        if (m.find()) media = m.group(1);
                    }
                }
                error = "VAST response without ad (HTTP " + code + ")";
            } catch (Exception e) {
                error = "VAST request failed: " + e;
            }
            final String mediaUrl = media;
            final String message = error;
            handler.post(() -> {
                if (mediaUrl != null) {
                    AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager(request.container, mediaUrl));
                    for (AdsLoadedListener l : loadedListeners) l.onAdsManagerLoaded(event);
                } else {
                    AdErrorEvent event = new AdErrorEvent(new AdError(message));
                    for (AdErrorEvent.AdErrorListener l : errorListeners) l.onAdError(event);
                }
            });
        }).start();
    }
}
