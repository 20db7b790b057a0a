// Stand-in for an internal logger of Google Mobile Ads that app/helpers/MiscHelpers.kt calls: a warning.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdw {
    public static void zze(String tag, String message) {
        Log.w(tag, message);
    }
}
