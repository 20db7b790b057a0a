// Stand-in for the Google Mobile Ads SDK: an ad request (custom targeting and content URL).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle customTargeting;
    private final String contentUrl;

    protected AdRequest(Bundle customTargeting, String contentUrl) {
        this.customTargeting = customTargeting;
        this.contentUrl = contentUrl;
    }

    public Bundle getCustomTargeting() { return customTargeting; }
    public String getContentUrl() { return contentUrl; }

    public static class Builder {
        protected final Bundle customTargeting = new Bundle();
        protected String contentUrl;

        public Builder setContentUrl(String url) { this.contentUrl = url; return this; }
        public AdRequest build() { return new AdRequest(customTargeting, contentUrl); }
    }
}
