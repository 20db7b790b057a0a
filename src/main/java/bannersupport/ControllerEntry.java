package bannersupport;

import com.tcc.android.common.banner.TCCBannerNetworkInterface;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Voce di rete della configurazione banner: id (unita' pubblicitaria, placement o URL), formato,
 * tracciamento, copertura (percentuale di richieste servite) e pagine su cui vale.
 */
public abstract class ControllerEntry implements TCCBannerNetworkInterface, Cloneable {

    public String id = "";
    public String size = null;
    public String track = null;
    public int trackMode = 0;
    public int copertura = 100;
    public HashMap<String, Integer> coperturaMap = new HashMap<String, Integer>();
    public boolean nativeBanner = false;

    public ControllerEntry(String id) {
        this.id = id;
    }

    public ControllerEntry(JSONObject json) {
        this.id = json.optString("id", "");
        this.size = json.optString("size", null);
        this.track = json.optString("track", null);
        this.trackMode = json.optInt("track_mode", 0);
        this.copertura = json.optInt("copertura", 100);
        this.coperturaMap = parseCoperturaMap(json.optString("copertura_map", null));
        this.nativeBanner = json.optBoolean("native", false);
    }

    /**
     * "home|100,live|50" diventa home→100 e live→50; le voci malformate sono saltate.
     */
    public static HashMap<String, Integer> parseCoperturaMap(String value) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        if (value != null) {
            for (String item : value.split(",")) {
                String[] pair = item.split("\\|");
                if (pair.length == 2) {
                    try {
                        map.put(pair[0].trim(), Integer.valueOf(pair[1].trim()));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        return map;
    }

    public String getTrack() {
        return this.track;
    }

    /**
     * Senza mappa la rete vale per ogni pagina; con la mappa solo per le pagine elencate con
     * valore maggiore di zero.
     */
    public boolean checkPagine(String pagina) {
        if (this.coperturaMap.isEmpty()) {
            return true;
        }
        Integer value = this.coperturaMap.get(pagina);
        return value != null && value > 0;
    }

    /**
     * Percentuale (0-100) delle richieste servite da questa rete.
     */
    public int getCopertura() {
        return this.copertura;
    }

    @Override
    public ControllerEntry clone() {
        try {
            return (ControllerEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
