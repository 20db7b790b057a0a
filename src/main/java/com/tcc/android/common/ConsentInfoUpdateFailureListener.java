/*
 * Handles a failed consent information update by logging the error code and message, starting
 * banners and analytics anyway, and finishing the host when it is an AcceptOrPayActivity.
 */
package com.tcc.android.common;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/*
Listener to handle the onConsentInfoUpdateFailure event.
*/
public final class ConsentInfoUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener
{
    public final TCCActionBarActivity actionBarActivity;
    public final Activity hostActivity;

    public ConsentInfoUpdateFailureListener( TCCActionBarActivity actionBarActivity, Activity hostActivity )
    {
        this.actionBarActivity = actionBarActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure( FormError formError )
    {
        Log.w( "TCCADS", "CMP Error [" + formError.getErrorCode() + "] " + formError.getMessage() );
        // Ads and analytics start even without fresh consent information, so a failed update does
        // not hold them back.
        actionBarActivity.inizializationBannerAndAnalytics();

        // Hosts of any other type stay open.
        if ( hostActivity != null && hostActivity instanceof AcceptOrPayActivity )
            hostActivity.finish();
    }
}
