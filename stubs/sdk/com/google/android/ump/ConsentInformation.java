// Stand-in for Google's consent SDK (UMP): the consent status, kept as the IAB TCF values in
// the default preferences (the form writes them, reset() clears them).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class ConsentInformation {
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Always succeeds, never calling failure, unlike UMP, which asks a server and can fail.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, final OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { success.onConsentInfoUpdateSuccess(); }
        });
    }

    /**
     * Only REQUIRED or OBTAINED, by whether a TC string is saved; UMP also has NOT_REQUIRED.
     */
    public int getConsentStatus() {
        return prefs.contains("IABTCF_TCString") ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public void reset() {
        prefs.edit().remove("IABTCF_TCString").remove("IABTCF_PurposeConsents").remove("IABTCF_gdprApplies").apply();
    }

    void save(boolean accepted) {
        prefs.edit().putString("IABTCF_TCString", accepted ? "CQstandin.accepted" : "CQstandin.refused")
                .putString("IABTCF_PurposeConsents", accepted ? "1111111111" : "0000000000")
                .putInt("IABTCF_gdprApplies", 1).apply();
    }

    public static final class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
