// Stand-in for an internal type of Play services auth that app/helpers/MiscHelpers.kt names as a parameter type.
package com.google.android.gms.internal.auth;

public class zzez {
}
