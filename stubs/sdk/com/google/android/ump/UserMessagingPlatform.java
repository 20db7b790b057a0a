// Stand-in for Google's consent SDK (UMP): hands out the consent information and loads the
// consent form; results arrive on the main thread.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public static void loadConsentForm(final Context context, final OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { success.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context))); }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
