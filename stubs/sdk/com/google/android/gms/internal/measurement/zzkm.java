// Stand-in for an internal type of measurement that app/helpers/MiscHelpers.kt names as a parameter type.
package com.google.android.gms.internal.measurement;

public class zzkm {
}
