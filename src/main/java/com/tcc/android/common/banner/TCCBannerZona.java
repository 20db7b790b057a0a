/*
 * Holds one zone's configuration: size, frequency cap, ordered networks, an optional backup entry
 * and a map from page id to positions parsed from a string. TCCBannerRequest copies the networks
 * and backup for each request and reads the cap through getFrequencyCap.
 */
package com.tcc.android.common.banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bannersupport.ControllerEntry;

public class TCCBannerZona {
    public String size;
    public String zona = "";
    public ControllerEntry backup;
    public int frequencyCap = 0;
    public final ArrayList networks = new ArrayList();
    public final HashMap pagePositions = new HashMap();

    /**
     * mappaPagine is a comma-separated list of "page|position" pairs, so "home|3,home|7,news|2"
     * gives home→[3, 7] and news→[2]. Entries without exactly one '|' are skipped, and a position
     * that is not an integer makes Integer.valueOf throw.
     */
    public TCCBannerZona(String zona, int frequencyCap, String size, String mappaPagine, ControllerEntry backup) {
        this.zona = zona;
        this.size = size;
        this.backup = backup;
        if (mappaPagine != null) {
            for (String entry : mappaPagine.split(",")) {
                String[] pair = entry.split("\\|");
                if (pair.length == 2) {
                    this.addPagePosition(pair[0], Integer.valueOf(pair[1]));
                }
            }
        }
        this.frequencyCap = frequencyCap;
        // An interstitial zone configured with cap 0 gets 86400 seconds (24 hours) instead.
        if (zona.equals(TCCBannerRequest.BANNER_ZONE_INTERSTITIAL) && frequencyCap == 0) {
            this.frequencyCap = 24 * 60 * 60;
        }

    }

    public void addNetwork(ControllerEntry network) {
        this.networks.add(network);
    }

    /**
     * Positions for the same page are appended in order, and duplicates are kept.
     */
    public void addPagePosition(String idpagina, Integer posizione) {
        List list = null;
        if (this.pagePositions.containsKey(idpagina)) {
            list = (List<Integer>) this.pagePositions.get(idpagina);
        } else {
            list = new ArrayList<Integer>();
        }
        list.add(posizione);

        this.pagePositions.put(idpagina, list);
    }

    public ControllerEntry getBackup() {
        return this.backup;
    }

    public int getFrequencyCap() {
        return this.frequencyCap;
    }

    /**
     * Returns the zone's own list rather than a copy; TCCBannerRequest copies it before removing
     * entries.
     */
    public List<ControllerEntry> getNetworks() {
        return this.networks;
    }

    /**
     * Returns null, not an empty list, for a page without positions.
     */
    public List<Integer> getPosition(String pagina) {
        if (this.pagePositions.containsKey(pagina)) {
            return (List<Integer>) this.pagePositions.get(pagina);
        }
        return null;
    }

    public String getSize() {
        return this.size;
    }

    public String getZona() {
        return this.zona;
    }
}
