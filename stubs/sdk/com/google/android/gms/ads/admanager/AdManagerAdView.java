// Stand-in for the Google Mobile Ads SDK: a banner view; once loaded it holds a plain box.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.StandInAdBox;

public final class AdManagerAdView extends FrameLayout {
    private String adUnitId = "";

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request is ignored and a BANNER box shows at once; the SDK fetches an ad.
     */
    public void loadAd(AdManagerAdRequest request) {
        show(AdSize.BANNER);
    }

    public void show(AdSize size) {
        removeAllViews();
        addView(StandInAdBox.box(getContext(), "AD " + adUnitId, size.getWidth(), size.getHeight()));
    }
}
