// Stand-in for the Google Mobile Ads SDK: start of the SDK, reported on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        StandInAdBox.post(new Runnable() {
            @Override public void run() { listener.onInitializationComplete(new InitializationStatus()); }
        });
    }
}
