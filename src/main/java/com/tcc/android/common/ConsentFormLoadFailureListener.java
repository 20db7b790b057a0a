/*
 * Finishes the host activity when the consent form fails to load, but only if that host is an
 * AcceptOrPayActivity.
 */
package com.tcc.android.common;

import android.app.Activity;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/*
Listener for handling onConsentFormLoadFailure.
*/
public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener
{
    public final Activity hostActivity;

    // Constructor
    public ConsentFormLoadFailureListener( Activity hostActivity )
    {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onConsentFormLoadFailure( FormError formError )
    {
        // Any other host, or a null one, stays open, and the form error is not used.
        if ( hostActivity != null && hostActivity instanceof AcceptOrPayActivity )
            hostActivity.finish();
    }
}
