// Stand-in for the Google Mobile Ads SDK: a native ad whose texts name its ad unit; no icon,
// images or video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * These return fixed values (the headline only adds the unit id), unlike the real SDK, whose
     * assets come from the served ad.
     */
    public String getHeadline() { return "AD " + adUnitId; }
    public String getBody() { return "Stand-in native ad"; }
    public String getCallToAction() { return "Apri"; }
    public String getAdvertiser() { return "Stand-in"; }
    public Image getIcon() { return null; }
    public List<Image> getImages() { return new ArrayList<Image>(); }
    public MediaContent getMediaContent() { return new MediaContent(); }
    public Bundle getExtras() { return new Bundle(); }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
