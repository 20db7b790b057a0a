package com.tcc.android.common;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.prebid.mobile.TargetingParams;

/*
Listener for onConsentFormLoadSuccess of a consent form.
The ConsentForm will be shown or the banner will be loaded.
*/
public final class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener
{
    public final TCCActionBarActivity actionBarActivity;
    public final Activity hostActivity;

    public ConsentFormLoadSuccessListener( TCCActionBarActivity actionBarActivity, Activity hostActivity )
    {
        this.actionBarActivity = actionBarActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onConsentFormLoadSuccess( ConsentForm consentForm )
    {
        // The form is stored on the activity before it is shown.
        actionBarActivity.consentForm = consentForm;
        // REQUIRED shows the form and starts the dismiss-and-reload loop. Any other status is
        // treated as resolved.
        if ( actionBarActivity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED )
            consentForm.show( actionBarActivity, new ConsentFormDismissedListener(this) );
        else
        {
            actionBarActivity.inizializationBannerAndAnalytics();
            Util.isCMPChecked( actionBarActivity.getApplication(), true );

            // Verifica se l'utente ha dato il consenso al primo purpose
            String purposeConsent = TargetingParams.getPurposeConsents();
            // Looks at the first character of the purpose consents string, which is purpose 1. A
            // null string counts as no consent.
            boolean firstPurposeAccepted = purposeConsent != null && purposeConsent.charAt( 0 ) == '1';
            if ( firstPurposeAccepted )
            {
                actionBarActivity.onDialogPositiveClick();
                // An AcceptOrPayActivity host is closed once consent is given.
                if ( hostActivity != null && hostActivity instanceof AcceptOrPayActivity )
                    hostActivity.finish();
            }
            else
                // Senza consenso abilita il pulsante gratuito o apre il messaggio accetta o paga
                if ( hostActivity instanceof AcceptOrPayActivity )
                    ( ( AcceptOrPayActivity ) hostActivity ).enableFreeButton();
                else
                    actionBarActivity.openAcceptOrPayMessage();
        }
    }
}
