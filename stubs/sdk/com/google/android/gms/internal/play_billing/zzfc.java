// Stand-in for an internal type of Play Billing that app/helpers/MiscHelpers.kt names as a parameter type.
package com.google.android.gms.internal.play_billing;

public class zzfc {
}
