// Stand-in for the Prebid Mobile SDK: the process-wide server settings and app context.
package org.prebid.mobile;

import android.content.Context;

public final class PrebidMobile {
    static Context applicationContext;
    private static String accountId = "";

    public static void initializeSdk(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setPrebidServerHost(Host value) {}
    public static void setPrebidServerAccountId(String value) { accountId = value; }
    public static String getPrebidServerAccountId() { return accountId; }
}
