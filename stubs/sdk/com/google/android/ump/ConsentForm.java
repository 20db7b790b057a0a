// Stand-in for Google's consent SDK (UMP): the consent form, a plain dialog whose two buttons
// (accept, refuse) are the answer; the user (or the test) clicks one.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ConsentForm {
    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                consentInformation.save(which == DialogInterface.BUTTON_POSITIVE);
                listener.onConsentFormDismissed(null);
            }
        };
        new AlertDialog.Builder(activity).setTitle("Consenso (UMP stand-in)")
                .setMessage("Acconsenti all'uso dei tuoi dati per la pubblicita'?")
                .setPositiveButton("Acconsento", answer).setNegativeButton("Non acconsento", answer)
                .setCancelable(false).show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
