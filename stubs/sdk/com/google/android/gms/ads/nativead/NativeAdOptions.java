// Stand-in for the Google Mobile Ads SDK: options of a native ad request (kept, not used).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final class Builder {
        public Builder setReturnUrlsForImageAssets(boolean value) { return this; }
        public Builder setMediaAspectRatio(int value) { return this; }
        public Builder setAdChoicesPlacement(int value) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
