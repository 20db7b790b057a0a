// Stand-in for the Google Mobile Ads SDK: status handed over when the SDK has started.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
