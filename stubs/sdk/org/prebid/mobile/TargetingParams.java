// Stand-in for the Prebid Mobile SDK: the consent values that the consent tool saved under
// the IAB TCF keys of the default preferences (null before the SDK has a context).
package org.prebid.mobile;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class TargetingParams {
    private static SharedPreferences prefs() {
        return PrebidMobile.applicationContext == null ? null : PreferenceManager.getDefaultSharedPreferences(PrebidMobile.applicationContext);
    }

    public static String getPurposeConsents() {
        return prefs() == null ? null : prefs().getString("IABTCF_PurposeConsents", null);
    }

    public static String getGDPRConsentString() {
        return prefs() == null ? null : prefs().getString("IABTCF_TCString", null);
    }

    public static Boolean isSubjectToGDPR() {
        if (prefs() == null || !prefs().contains("IABTCF_gdprApplies")) return null;
        return prefs().getInt("IABTCF_gdprApplies", 0) == 1;
    }
}
