/*
 * Reloads the consent form each time a shown form is dismissed, reusing the two activities held by
 * the load listener that showed it. The new load success listener decides again whether to show
 * the form or to start banners, so showing and dismissing repeat for as long as consent stays
 * required.
 */
package com.tcc.android.common;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/*
Listener for onConsentFormDismissed of a consent form.
When the ConsentForm is dismissed the consent form is loaded again.
*/
public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener
{
    public final ConsentFormLoadSuccessListener loadListener;

    public ConsentFormDismissedListener(ConsentFormLoadSuccessListener loadListener )
    {
        this.loadListener = loadListener;
    }

    @Override
    public final void onConsentFormDismissed( FormError formError )
    {
        TCCActionBarActivity actionBarActivity = loadListener.actionBarActivity;
        Activity hostActivity = loadListener.hostActivity;
        UserMessagingPlatform.loadConsentForm( actionBarActivity, new ConsentFormLoadSuccessListener( actionBarActivity, hostActivity ), new ConsentFormLoadFailureListener( hostActivity ) );
    }
}
