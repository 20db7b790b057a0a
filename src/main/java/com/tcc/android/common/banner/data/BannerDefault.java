/*
 * Carries one banner slot from request to display. The constructor creates a TCCBannerRequest only
 * when a configuration exists and the user is not premium, and registers itself as that request's
 * listener. show() remembers the container and starts the load at most once. Each listener
 * callback turns the loaded ad into a View and hands it to setBannerView, which fills the
 * remembered container. cancel() drops both the request and the view, after which show() only
 * empties the container.
 */
package com.tcc.android.common.banner.data;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tcc.android.common.Util;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerNetworkGoogleNative;
import com.tcc.android.common.banner.TCCBannerNetworkTeads;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.data.TCCData;

import tv.teads.sdk.AdOpportunityTrackerView;
import tv.teads.sdk.AdRatio;
import tv.teads.sdk.InReadAd;

/**
 * Un banner di una zona in una pagina (riga di lista o spazio 320x50). Con preload la rete viene
 * scelta subito, cosi' la lista aggiunge la riga solo se c'e' un banner; il caricamento parte
 * quando il banner viene mostrato in un contenitore. Nessun banner per gli utenti premium.
 */
public class BannerDefault extends TCCData implements TCCBannerRequest.TCCBannerRequestListener {
    /**
     * This is null for premium users, when no configuration is given, and after cancel(). Every
     * method checks it before use.
     */
    public TCCBannerRequest request = null;
    public String section;
    /**
     * BannerDefaultItem binds the row only while this flag is true, so show() and the first load
     * wait until setIsReady(true) is called.
     */
    public boolean isReady = false;
    /**
     * show() sets this once so that a rebind while the ad is still pending does not start a second
     * load. Nothing in this class resets it.
     */
    public boolean loading = false;
    public View bannerView = null;
    public ViewGroup container = null;

    public BannerDefault(TCCBanner banner, String zona, String pagina, String section, boolean preload) {
        this.section = section;
        if (banner != null && !Util.isPremium(banner.getContext())) {
            this.request = new TCCBannerRequest(banner, zona, pagina);
            this.request.setListener(this);
            // Preloading chooses the network up front. That lets isBannerPreloaded, getSize and
            // isNative answer before any load, so a list can decide whether to add the row at all.
            if (preload) {
                this.request.preloadNextBanner();
            }
        }
    }

    public boolean isBannerPreloaded() {
        return this.request != null && this.request.getPreloadBanner() != null;
    }

    public void setIsReady(boolean isReady) {
        this.isReady = isReady;
    }

    /**
     * The order is the preloaded network's size, then the zone configuration's size, then null
     * when there is no request or zone.
     */
    public String getSize() {
        if (isBannerPreloaded()) {
            return this.request.getPreloadBanner().getSize();
        }
        return (this.request != null && this.request.zonaConfig != null) ? this.request.zonaConfig.getSize() : null;
    }

    public boolean isNative() {
        return isBannerPreloaded() && this.request.getPreloadBanner().isNative();
    }

    /**
     * Mostra il banner nel contenitore; la prima volta ne avvia il caricamento.
     */
    public void show(ViewGroup container) {
        this.container = container;
        container.removeAllViews();
        if (this.bannerView != null) {
            // A recycled row can show this view in a new container while it is still attached to
            // the old one. A View can have only one parent, so it is detached first; otherwise
            // addView would throw IllegalStateException.
            if (this.bannerView.getParent() != null) {
                ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
            }
            container.addView(this.bannerView);
        } else if (!this.loading && this.request != null) {
            this.loading = true;
            this.request.loadBanner(this.section);
        }
    }

    public void cancel() {
        if (this.request != null) {
            this.request.cancel();
        }
        this.request = null;
        this.bannerView = null;
    }

    public void setBannerView(View view) {
        this.bannerView = view;
        // When the ad arrives before show(), only bannerView is stored, and show() attaches it
        // later. VISIBLE reverses a GONE set earlier by onEmptyBanner.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container.addView(view);
            this.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBannerLoaded(TCCBannerRequest request, String zona, View banner) {
        setBannerView(banner);
    }

    @Override
    public void onBannerNativeLoaded(TCCBannerRequest request, String zona, NativeAd nativeAd) {
        // The container is passed through as it is, so it may be null if the load finished before
        // show().
        setBannerView(TCCBannerNetworkGoogleNative.createUnifiedNativeAdView(zona, nativeAd, 0, 0, this.container));
    }

    @Override
    public void onBannerNativeLoaded(TCCBannerRequest request, String zona, tv.teads.sdk.NativeAd ad) {
        setBannerView(TCCBannerNetworkTeads.createNativeAdView(zona, ad, 0, 0, this.container));
    }

    @Override
    public void onBannerInReadLoaded(TCCBannerRequest request, String zona, InReadAd inReadAd, AdRatio adRatio) {
        setBannerView(TCCBannerNetworkTeads.createInReadAdView(inReadAd, this.container));
    }

    @Override
    public void onBannerInReadAddAdOpportunityTrackerView(AdOpportunityTrackerView adOpportunityTrackerView) {
        if (this.container != null) {
            this.container.addView(adOpportunityTrackerView);
        }
    }

    @Override
    public void onEmptyBanner(String zona) {
        if (this.container != null) {
            // GONE, rather than INVISIBLE, keeps an empty slot from taking space in the list.
            this.container.setVisibility(View.GONE);
        }
    }
}
