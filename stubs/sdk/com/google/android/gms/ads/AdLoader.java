// Stand-in for the Google Mobile Ads SDK: loads one ad for an ad unit. An ad unit whose name
// holds "native" answers a native ad, any other a banner view (a plain box of the first size);
// ids in StandInAdBox.noFill answer "no fill". Results arrive on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final Builder b = builder;
        StandInAdBox.post(new Runnable() {
            @Override public void run() {
                if (StandInAdBox.noFill.contains(b.adUnitId)) {
                    if (b.adListener != null) b.adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                    return;
                }
                // With both listeners set, this stub picks by whether the unit id holds "native";
                // the SDK goes by the ad served.
                if (b.nativeListener != null && (b.adViewListener == null || b.adUnitId.contains("native"))) {
                    b.nativeListener.onNativeAdLoaded(new NativeAd(b.adUnitId));
                } else if (b.adViewListener != null) {
                    AdManagerAdView view = new AdManagerAdView(b.context);
                    view.setAdUnitId(b.adUnitId);
                    // The first requested size always shows here, whereas the SDK may serve any
                    // requested size.
                    view.show(b.adSizes.length > 0 ? b.adSizes[0] : AdSize.BANNER);
                    b.adViewListener.onAdManagerAdViewLoaded(view);
                }
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        OnAdManagerAdViewLoadedListener adViewListener;
        AdSize[] adSizes = new AdSize[0];
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) {
            this.adViewListener = listener;
            this.adSizes = sizes;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, whereas the SDK applies them to the native ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
