package com.tcc.android.common.banner;

import android.content.Intent;

import org.json.JSONObject;

import bannersupport.ControllerEntry;

/**
 * Rete Google Ad Manager per i preroll video: l'id e' il tag VAST, con "%%URL%%" al posto
 * dell'indirizzo del contenuto. L'annuncio lo chiede il player video (IMA), per cui non serve
 * l'avvio di un SDK e non mostra banner, interstitial o annunci di apertura.
 */
public class TCCBannerNetworkGoogleDfp extends ControllerEntry {

    public TCCBannerNetworkGoogleDfp(JSONObject json) {
        super(json);
    }

    @Override
    public String getSize() {
        return size;
    }

    @Override
    public String getVastUrl() {
        return id;
    }

    @Override
    public boolean isNative() {
        return nativeBanner;
    }

    @Override
    public void showBanner(TCCBannerRequest request, String contentUrl) {
    }

    @Override
    public void loadInterstitial(TCCBannerRequest request, String contentUrl) {
    }

    @Override
    public boolean showInterstitial(Intent intent) {
        return false;
    }

    @Override
    public void loadAppOpen(TCCBannerRequest request, String contentUrl) {
    }

    @Override
    public boolean showAppOpen() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean checkSDKEnable(TCCBanner bannerConfiguration) {
        return true;
    }

    @Override
    public void cancel() {
    }
}
