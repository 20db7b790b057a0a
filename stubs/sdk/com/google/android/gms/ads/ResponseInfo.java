// Stand-in for the Google Mobile Ads SDK: which adapter served an ad (none: no mediation).
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() { return null; }
}
