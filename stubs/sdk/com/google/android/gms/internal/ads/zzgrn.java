// Stand-in for an internal type of Google Mobile Ads that app/helpers/MiscHelpers.kt names as a parameter type.
package com.google.android.gms.internal.ads;

public class zzgrn {
}
