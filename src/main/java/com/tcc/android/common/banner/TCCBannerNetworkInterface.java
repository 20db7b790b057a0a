/*
 * The contract every ad network entry implements: banner display, interstitial and app-open load
 * and show, lifecycle hooks, an SDK readiness check and cancellation.
 */
package com.tcc.android.common.banner;

import android.content.Intent;

public interface TCCBannerNetworkInterface {
    public String getSize();
    public String getVastUrl();
    public boolean isNative();
    public void showBanner(TCCBannerRequest request, String contentUrl);
    public void loadInterstitial(TCCBannerRequest request, String contentUrl);
    /**
     * Returns true only if an ad was actually shown.
     */
    public boolean showInterstitial(Intent intent);
    public void loadAppOpen(TCCBannerRequest request, String contentUrl);
    public boolean showAppOpen();
    public void pause();
    public void resume();
    /**
     * Tells whether this network's SDK is ready under the given configuration.
     */
    public boolean checkSDKEnable(TCCBanner bannerConfiguration);
    public void cancel();

}
