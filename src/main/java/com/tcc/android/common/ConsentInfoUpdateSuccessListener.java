package com.tcc.android.common;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/*
Listener for onConsentInfoUpdateSuccess.
Loads the consent form when one is available.
*/
public final class ConsentInfoUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener
{
    public final TCCActionBarActivity actionBarActivity;
    public final Activity hostActivity;

    // Constructor
    public ConsentInfoUpdateSuccessListener( TCCActionBarActivity actionBarActivity, Activity hostActivity )
    {
        this.actionBarActivity = actionBarActivity;
        this.hostActivity = hostActivity;
    }

    /**
     * When no form is available (no consent to ask), the banners and analytics start at once.
     */
    @Override
    public final void onConsentInfoUpdateSuccess( )
    {
        if ( actionBarActivity.consentInformation.isConsentFormAvailable() )
            UserMessagingPlatform.loadConsentForm( actionBarActivity, new ConsentFormLoadSuccessListener( actionBarActivity, hostActivity ), new ConsentFormLoadFailureListener( hostActivity ) );
        else
            actionBarActivity.inizializationBannerAndAnalytics();
    }
}
