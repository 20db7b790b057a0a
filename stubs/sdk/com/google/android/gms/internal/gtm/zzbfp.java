// Stand-in for an internal type of Tag Manager that app/helpers/MiscHelpers.kt names as a parameter type.
package com.google.android.gms.internal.gtm;

public class zzbfp {
}
