// Stand-in for an internal enum of Google measurement that app/helpers/MiscHelpers.kt reads the name of.
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
