// Stand-in for the IMA SDK: one ads request (VAST tag URL and display container).
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    String adTagUrl;
    AdDisplayContainer container;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setAdDisplayContainer(AdDisplayContainer container) {
        this.container = container;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        // Only pre-rolls here: the content progress is not needed.
    }
}
