package com.tcc.android.common.banner;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import bannersupport.ControllerEntry;

/**
 * Configurazione dei banner (file JSON dell'app): seriale, id del CMP, SDK da avviare con le
 * loro impostazioni, e per ogni zona intervallo minimo, formato, posizioni per pagina, reti in
 * ordine e rete di riserva. Tiene anche quali SDK sono gia' avviati.
 * <pre>
 * { "seriale": "...", "cmp_sdk_id": 300,
 *   "sdk": { "google": { "start": true }, "nielsen": { "start": true, "appid": "...", "privacy-url": "..." } },
 *   "zone": { "320x50": { "frequency_cap": 0, "size": "320x50", "pagine": "home|3",
 *                        "networks": [ { "type": "google", "id": "...", ... } ], "backup": { ... } } } }
 * </pre>
 */
public class TCCBanner {
    public Context context;
    public String seriale = "";
    public int cmpSdkID = 0;
    public final HashMap<String, TCCBannerZona> zone = new HashMap<String, TCCBannerZona>();
    public final HashMap<String, JSONObject> sdk = new HashMap<String, JSONObject>();
    public final HashSet<String> sdkStarted = new HashSet<String>();

    public TCCBanner(Context context, InputStream inputStream) throws Exception {
        this.context = context;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        for (int n; (n = inputStream.read(bytes)) > 0; ) {
            buffer.write(bytes, 0, n);
        }
        inputStream.close();
        JSONObject conf = new JSONObject(buffer.toString("UTF-8"));

        this.seriale = conf.optString("seriale", "");
        this.cmpSdkID = conf.optInt("cmp_sdk_id", 0);

        JSONObject sdkConf = conf.optJSONObject("sdk");
        if (sdkConf != null) {
            for (Iterator<String> it = sdkConf.keys(); it.hasNext(); ) {
                String name = it.next();
                this.sdk.put(name, sdkConf.getJSONObject(name));
            }
        }

        JSONObject zoneConf = conf.optJSONObject("zone");
        if (zoneConf != null) {
            for (Iterator<String> it = zoneConf.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONObject z = zoneConf.getJSONObject(name);
                TCCBannerZona zona = new TCCBannerZona(name, z.optInt("frequency_cap", 0), z.optString("size", null), z.optString("pagine", null), createNetwork(z.optJSONObject("backup")));
                JSONArray networks = z.optJSONArray("networks");
                for (int i = 0; networks != null && i < networks.length(); i++) {
                    ControllerEntry network = createNetwork(networks.getJSONObject(i));
                    if (network != null) {
                        zona.addNetwork(network);
                    }
                }
                this.zone.put(name, zona);
            }
        }
    }

    /**
     * "type" sceglie la rete: google, dfp (VAST per i preroll), teads, html. Altri tipi sono
     * ignorati.
     */
    public static ControllerEntry createNetwork(JSONObject json) {
        if (json == null) {
            return null;
        }
        switch (json.optString("type")) {
            case "google":
                return new TCCBannerNetworkGoogleNative(json);
            case "dfp":
                return new TCCBannerNetworkGoogleDfp(json);
            case "teads":
                return new TCCBannerNetworkTeads(json);
            case "html":
                return new TCCBannerNetworkHtml(json);
            default:
                return null;
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Le richieste usano il contesto come Activity (dimensioni dello schermo, interstitial), per
     * cui si passa l'Activity in primo piano.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getSeriale() {
        return this.seriale;
    }

    public TCCBannerZona getZona(String zona) {
        return this.zone.get(zona);
    }

    public int getCmpSdkID() {
        return this.cmpSdkID;
    }

    /**
     * True se la configurazione chiede di avviare l'SDK.
     */
    public boolean executeStart(String sdkName) {
        JSONObject settings = this.sdk.get(sdkName);
        return settings != null && settings.optBoolean("start", false);
    }

    public boolean isAlredyStarted(String sdkName) {
        return this.sdkStarted.contains(sdkName);
    }

    public void setAlredyStarted(String sdkName) {
        this.sdkStarted.add(sdkName);
    }

    /**
     * Impostazione di un SDK, null se manca.
     */
    public String getSettingSDK(String sdkName, String key) {
        JSONObject settings = this.sdk.get(sdkName);
        return (settings != null && settings.has(key)) ? settings.optString(key) : null;
    }
}
