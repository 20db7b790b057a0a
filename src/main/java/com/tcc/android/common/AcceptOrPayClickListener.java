package com.tcc.android.common;

import android.content.Intent;
import android.view.View;

import com.tcc.android.common.premium.PremiumListActivity;

/*
Click listener for the buttons of AcceptOrPayActivity.
*/
public final class AcceptOrPayClickListener implements View.OnClickListener
{
    /**
     * 0 is the free/consent action, and any other value opens the premium list.
     */
    public final int actionType;
    public final AcceptOrPayActivity activity;

    public AcceptOrPayClickListener( AcceptOrPayActivity activity, int actionType )
    {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view )
    {
        // Action 0 disables the free button before the consent reset and dialog, so it is not
        // pressed twice while the form is shown.
        switch ( actionType )
        {
            // Disable the free button and show the consent dialog again
            case 0:
                activity.disableFreeButton();
                activity.resetCMP( activity );
                activity.showNoticeDialogGDPR( activity );
                break;
            // Open the premium list
            default:
                Intent intent = new Intent( activity, PremiumListActivity.class );
                activity.startActivity( intent );
                break;
        }
    }
}
