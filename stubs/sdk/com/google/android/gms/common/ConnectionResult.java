// Stand-in for Google Play services base: the result code of a successful availability check.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
