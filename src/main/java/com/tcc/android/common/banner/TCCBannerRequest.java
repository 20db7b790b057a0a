/*
 * Runs one ad request for one zone and page. The constructor copies the zone's network list and
 * backup from the TCCBanner configuration. loadBanner checks the frequency cap and dispatches by
 * zone kind, and pickNetwork draws networks from the copied list, removing each one it returns.
 * Network entries call back into the onBanner…Show methods, which stamp the zone's last-request
 * time in the default SharedPreferences and notify the listener, or into showNextBanner to fall
 * through to the next network and then the backup. preloadNextBanner and showNextBanner share
 * preloadBanner and the preloading flag, so a preload is used by the next showNextBanner call
 * instead of a fresh pick.
 */
package com.tcc.android.common.banner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.view.menu.BannerTrackCall;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import bannersupport.ControllerEntry;

import tv.teads.sdk.AdOpportunityTrackerView;
import tv.teads.sdk.AdRatio;
import tv.teads.sdk.InReadAd;

public class TCCBannerRequest {

    public static final String BANNER_ZONE_PREFIX_SEPARATOR = "*";
    public static final String BANNER_ZONE_320x50 = "320x50";
    public static final String BANNER_ZONE_APP_OPEN = "app_open";
    public static final String BANNER_ZONE_INTERSTITIAL = "interstitial";
    public static final String BANNER_ZONE_300x250_INLINE = "300x250_inline";
    public static final String BANNER_ZONE_320x50_INLINE = "320x50_inline";
    public static final String BANNER_ZONE_LIST_INLINE = "list_inline";
    public static final String BANNER_ZONE_ARTICLE_INLINE = "article_inline";
    public static final String BANNER_ZONE_PREROLL = "preroll";

    public final Context context;
    public final String zona;
    public final String pagina;
    public final String uuid;
    public final TCCBanner bannerConfiguration;
    public final String seriale;
    public final TCCBannerZona zonaConfig;
    public int frequencyCap;

    /**
     * Per-request copy of the zone's networks that pickNetwork draws from; it stays empty when the
     * zone is not configured.
     */
    public ArrayList networks = new ArrayList();
    /**
     * Used at most once, because showNextBanner clears it after cloning it.
     */
    public ControllerEntry backupNetwork = null;

    public ControllerEntry preloadBanner = null;
    public ControllerEntry appOpenBanner = null;
    public ControllerEntry interstitialBanner = null;
    public TCCBannerRequestListener listener = null;
    /**
     * When true, the next showNextBanner uses preloadBanner as it is instead of picking a network.
     */
    public boolean preloading = false;

    /**
     * Two onBannerNativeLoaded overloads are needed: one receives Google native ads and the other
     * Teads native ads.
     */
    public interface TCCBannerRequestListener {
        void onBannerLoaded(TCCBannerRequest request, String zonaConfig, View banner);

        void onBannerNativeLoaded(TCCBannerRequest request, String zonaConfig, NativeAd nativeAd);

        void onBannerNativeLoaded(TCCBannerRequest request, String zonaConfig, tv.teads.sdk.NativeAd ad);

        void onBannerInReadLoaded(TCCBannerRequest request, String zonaConfig, InReadAd inReadAd, AdRatio adRatio);

        void onBannerInReadAddAdOpportunityTrackerView(AdOpportunityTrackerView adOpportunityTrackerView);

        void onEmptyBanner(String zonaConfig);
    }

    /**
     * With an unknown zone, zonaConfig is null, networks stays empty and backupNetwork stays null,
     * and loadBanner then returns at once.
     */
    public TCCBannerRequest(TCCBanner conf, String zona, String pagina) {
        this.frequencyCap = 0;

        this.context = conf.getContext();
        this.zona = zona;
        this.pagina = pagina;
        this.uuid = UUID.randomUUID().toString();
        this.bannerConfiguration = conf;
        this.seriale = conf.getSeriale();

        this.zonaConfig = conf.getZona(zona);
        if (zonaConfig != null) {
            this.backupNetwork = zonaConfig.getBackup();
            this.networks = new ArrayList(zonaConfig.getNetworks());
        }
    }

    // Checks the frequency cap (seconds) against the last request time saved for this zone
    public final boolean isRequestAllowed(int frequencyCap) {
        // The cap is stored so that setLastTimeRequest writes a timestamp only for zones whose cap
        // is above 0.
        this.frequencyCap = frequencyCap;
        if (frequencyCap == 0) {
            return true;
        }

        if (zona != null && zona.trim().length() > 0) {
            // The preference key uses the zone with its first letter upper-cased, so
            // "interstitial" reads "tccPreferenceBannerLastRequestInterstitial".
            String zone = zona.substring(0, 1).toUpperCase() + zona.substring(1);

            long now = new Date().getTime();
            long dateLastRequest = 0;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            dateLastRequest = prefs.getLong("tccPreferenceBannerLastRequest" + zone, 0);

            // An interstitial zone with no saved time is stamped now and gets a difference of 0,
            // so its first request is refused until the cap has passed.
            if (dateLastRequest == 0 && zona.equals(BANNER_ZONE_INTERSTITIAL)) {
                setLastTimeRequest();
                dateLastRequest = now;
            }

            long diff = now - dateLastRequest;
            // The test is strict and in milliseconds: a cap of 60 allows a request only when more
            // than 60000 ms have passed.
            return (diff > this.frequencyCap * 1000L);
        }

        // A null or blank zone is always refused when the cap is not 0.
        return false;
    }

    /**
     * Walks the list in order and stops at the first network that fits the page, has its SDK
     * enabled and wins a draw. The draw nextInt(99) gives 0 to 98, so a coverage of 50 wins for 50
     * of the 99 values, a coverage of 99 or more always wins and 0 never does. Networks that lose
     * the draw stay in the list for later calls. The winner is removed and its clone() is
     * returned.
     */
    public final ControllerEntry pickNetwork() {
        ControllerEntry selectedNetwork = null;
        Random random = new Random();
        int i = 0;
        while (networks.size() > i && selectedNetwork == null) {
            ControllerEntry checkNetwork = (ControllerEntry) networks.get(i);
            if ((pagina == null || checkNetwork.checkPagine(pagina)) && checkNetwork.checkSDKEnable(getBannerConfiguration())) {
                int rnd = random.nextInt(99);

                if (rnd < checkNetwork.getCopertura()) {
                    selectedNetwork = checkNetwork;
                }
            }
            i++;
        }

        if (selectedNetwork != null) {
            networks.remove(selectedNetwork);
            return selectedNetwork.clone();
        } else {
            return null;
        }
    }

    public void cancel() {
        if (this.preloadBanner != null) {
            this.preloadBanner.cancel();
        }
        if (this.interstitialBanner != null) {
            this.interstitialBanner.cancel();
        }
    }

    public TCCBanner getBannerConfiguration() {
        return this.bannerConfiguration;
    }

    public Context getContext() {
        return this.context;
    }

    public String getPagina() {
        return pagina;
    }

    public TCCBannerNetworkInterface getPreloadBanner() {
        return preloadBanner;
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getZona() {
        return this.zona;
    }

    /**
     * A 320x50 zone with show_banner_320_50 set to false does nothing and gives the listener no
     * callback. A request refused by the frequency cap also gets no callback.
     */
    public void loadBanner(String pageSlotUrl) {
        if (zonaConfig == null) {
            return;
        }
        if (isRequestAllowed(zonaConfig.getFrequencyCap())) {
            if (zona.equals(BANNER_ZONE_APP_OPEN)) {
                loadNextAppOpen(pageSlotUrl);
            } else if (zona.equals(BANNER_ZONE_INTERSTITIAL)) {
                loadNextInterstitial(pageSlotUrl);
            } else {
                if (zona.equals(BANNER_ZONE_320x50) && !this.context.getResources().getBoolean(R.bool.show_banner_320_50)) {
                } else {
                    // The first attempt passes tryDefault false, so if no network is picked the
                    // listener gets onEmptyBanner without the backup being tried.
                    showNextBanner(pageSlotUrl, false);
                }
            }
        }
    }

    /**
     * The app-open and interstitial paths try one picked network and report onEmptyBanner when
     * there is none; they never use the backup.
     */
    public void loadNextAppOpen(String pageSlotUrl) {
        ControllerEntry network = pickNetwork();
        if (network != null) {

            Log.d("TCCADS " + this.getUUID() + " " + this.getZona(), "0 get network ");

            network.loadAppOpen(this, pageSlotUrl);
            appOpenBanner = network;
        } else {
            if (listener != null) {
                listener.onEmptyBanner(this.zona);
            }
        }
    }

    public void loadNextInterstitial(String pageSlotUrl) {
        ControllerEntry network = pickNetwork();
        if (network != null) {

            Log.d("TCCADS " + this.getUUID() + " " + this.getZona(), "0 get network ");

            network.loadInterstitial(this, pageSlotUrl);
            interstitialBanner = network;
        } else {
            if (listener != null) {
                listener.onEmptyBanner(this.zona);
            }
        }
    }

    /**
     * Each show callback stamps the last-request time before notifying the listener, which starts
     * the frequency-cap window again.
     */
    public void onBannerInReadShow(InReadAd inReadAd, AdRatio adRatio) {
        setLastTimeRequest();

        if (listener != null) {
            this.listener.onBannerInReadLoaded(this, this.zona, inReadAd, adRatio);
        }
    }

    public void onBannerNativeShow(NativeAd nativeAd) {
        setLastTimeRequest();

        if (listener != null) {
            this.listener.onBannerNativeLoaded(this, this.zona, nativeAd);
        }
    }

    public void onBannerNativeShow(tv.teads.sdk.NativeAd ad) {
        setLastTimeRequest();

        if (listener != null) {
            this.listener.onBannerNativeLoaded(this, this.zona, ad);
        }
    }

    public void onBannerPrerollShow() {
        setLastTimeRequest();
    }

    public void onBannerShow(View view) {
        setLastTimeRequest();

        if (listener != null) {
            this.listener.onBannerLoaded(this, this.zona, view);
        }
    }

    public void onTeadsAdOpportunityTrackerView(AdOpportunityTrackerView adOpportunityTrackerView) {
        if (listener != null) {
            this.listener.onBannerInReadAddAdOpportunityTrackerView(adOpportunityTrackerView);
        }
    }

    public void pause() {
        if (this.preloadBanner != null) {
            this.preloadBanner.pause();
        }
        if (this.interstitialBanner != null) {
            this.interstitialBanner.pause();
        }
    }

    /**
     * preloading is set even when nothing was picked, so the next showNextBanner skips picking and
     * goes straight to the backup or to onEmptyBanner.
     */
    public boolean preloadNextBanner() {
        if (zonaConfig != null && isRequestAllowed(zonaConfig.getFrequencyCap())) {
            this.preloadBanner = pickNetwork();
        } else {
            this.preloadBanner = null;
        }

        preloading = true;

        return (this.preloadBanner != null);
    }

    public void resume() {
        if (this.preloadBanner != null) {
            this.preloadBanner.resume();
        }
        if (this.interstitialBanner != null) {
            this.interstitialBanner.resume();
        }
    }

    /**
     * Bit 0x1 of modalita enables success tracks (null errorString) and bit 0x2 enables error
     * tracks. With modalita 2, a null error is not sent and an error is sent; with 3 both are
     * sent; with 0 or a null track nothing is sent. The call runs on a new thread.
     */
    public void sendTrack(String id, int modalita, String track, String idPagina, String errorString) {
        if (track != null && modalita != 0 && (errorString != null || (modalita & 0x1) == 0x1) && (errorString == null || (modalita & 0x2) == 0x2)) {
            new Thread(new BannerTrackCall(this, idPagina, track, errorString)).start();
        }
    }

    public void setLastTimeRequest() {
        // Nothing is saved while frequencyCap is 0, and isRequestAllowed is what sets it to the
        // zone's cap.
        if (this.zona != null && this.zona.trim().length() > 0 && this.frequencyCap > 0) {
            long now = new Date().getTime();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            String zone = this.zona.substring(0, 1).toUpperCase() + this.zona.substring(1);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong("tccPreferenceBannerLastRequest" + zone, now);
            edit.apply();
        }
    }

    public void setListener(TCCBannerRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when no app-open network was loaded.
     */
    public Boolean showAppOpen() {
        if (this.appOpenBanner != null) {
            return this.appOpenBanner.showAppOpen();
        } else {
            return false;
        }
    }

    /**
     * If there is no interstitial network, or it returns false or throws, the intent is started
     * directly. setFlags replaces any flags already set on it with FLAG_ACTIVITY_NEW_TASK.
     */
    public void showInterstitial(Intent interstitial) {
        boolean error = true;
        if (this.interstitialBanner != null) {
            try {
                error = !this.interstitialBanner.showInterstitial(interstitial);
            } catch (Exception e) {
                error = true;
            }
        }

        if (error) {
            interstitial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(interstitial);
        }
    }

    /**
     * Each failing network calls back here, so the list is walked until a network delivers or the
     * list is empty. The backup is tried only when tryDefault is true, and only once, since
     * backupNetwork is then cleared. For example, with two networks both failing through Teads
     * callbacks, the third call finds none left, clones the backup and shows it.
     */
    public void showNextBanner(String pageSlotUrl, boolean tryDefault) {
        if (!preloading) {
            this.preloadBanner = pickNetwork();
        }
        preloading = false;

        if (this.preloadBanner != null) {
            Log.d("TCCADS " + this.getUUID() + " " + this.getZona(), "0 get network " + preloadBanner.getSize());

            this.preloadBanner.showBanner(this, pageSlotUrl);
        } else if (tryDefault && this.backupNetwork != null && this.backupNetwork.checkSDKEnable(this.bannerConfiguration)) {
            this.preloadBanner = this.backupNetwork.clone();
            backupNetwork = null;

            Log.d("TCCADS " + this.getUUID() + " " + this.getZona(), "0 get backup " + preloadBanner.getSize());
            this.preloadBanner.showBanner(this, pageSlotUrl);

        } else {
            if (listener != null) {
                listener.onEmptyBanner(this.zona);
            }
        }

    }
}
