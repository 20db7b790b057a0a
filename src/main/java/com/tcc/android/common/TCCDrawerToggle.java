/*
 * Drawer toggle that defers menu navigation until the drawer has closed. TCCNavigationItemListener
 * stores the tapped item's ID in the activity and closes the drawer. onDrawerClosed then reads
 * that ID, starts the matching screen or external page, and clears it. Both opening and closing
 * refresh the options menu.
 */
package com.tcc.android.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.media.ListGalleriesActivity;
import com.tcc.android.common.preferences.TCCPreferencesActivity;
import com.tcc.android.common.premium.PremiumListActivity;
import com.tcc.android.common.radio.RadioActivity;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.tccdb.TorneiActivity;
import com.tcc.android.tmw.R;

/*
The drawer toggle for managing the menu.
*/
public final class TCCDrawerToggle extends ActionBarDrawerToggle
{
    public final TCCActionBarActivity actionBarActivity;

    public TCCDrawerToggle( TCCActionBarActivity actionBarActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar )
    {
        // The two string resources are the accessibility descriptions the base toggle uses for the
        // open and close actions.
        super(activity, drawerLayout, toolbar, R.string.i18n_drawer_open, R.string.i18n_drawer_close);
        this.actionBarActivity = actionBarActivity;
    }

    /**
     * Navigation waits until the drawer has finished closing. selectedMenuItemId is set by
     * TCCNavigationItemListener. IDs that match no case start nothing.
     */
    @Override
    public final void onDrawerClosed( View view )
    {
        super.onDrawerClosed( view );

        // Rebuilds the options menu so it matches the closed drawer; onDrawerOpened does the same
        // for the open state.
        actionBarActivity.supportInvalidateOptionsMenu();

        // Select the appropriate activity based on the clicked element.
        switch ( actionBarActivity.selectedMenuItemId )
        {
            case R.id.menu_editorial:
                // Web entries open the URL stored in a string resource with an ACTION_VIEW intent,
                // leaving the choice of app to the system.
                actionBarActivity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( actionBarActivity.getString( R.string.url_editorial_board ) ) ) );
                break;
            case R.id.menu_fixtures:
                actionBarActivity.startActivity( new Intent( actionBarActivity, TorneiActivity.class ) );
                break;
            case R.id.menu_gdpr:
                actionBarActivity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( actionBarActivity.getString( R.string.url_privacy ) ) ) );
                break;
            case R.id.menu_help:
                actionBarActivity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( actionBarActivity.getString( R.string.url_help ) ) ) );
                break;
            case R.id.menu_media:
                actionBarActivity.startActivity( new Intent( actionBarActivity, ListGalleriesActivity.class) );
                break;
            case R.id.menu_nielsen:
                // The privacy page comes from the banner's SDK settings. The tap does nothing if
                // the application is not a TCCApplication, no banner is returned, or the URL is
                // null or empty.
                if ( actionBarActivity.getApplication() instanceof TCCApplication )
                {
                    TCCApplication application = ( TCCApplication ) actionBarActivity.getApplication();
                    TCCBanner banner = application.getBanner( actionBarActivity );
                    if ( banner != null )
                    {
                        String nielsenSDKPrivacyUrl = banner.getSettingSDK( "nielsen", "privacy-url" );
                        if ( nielsenSDKPrivacyUrl != null && !nielsenSDKPrivacyUrl.isEmpty() )
                            actionBarActivity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( nielsenSDKPrivacyUrl ) ) );
                    }
                }
                break;
            case R.id.menu_notif:
                actionBarActivity.startActivity( new Intent( actionBarActivity, SubscriptionsActivity.class ) );
                break;
            case R.id.menu_premium:
                actionBarActivity.startActivity( new Intent( actionBarActivity, PremiumListActivity.class ) );
                break;
            case R.id.menu_radio:
                actionBarActivity.startActivity( new Intent( actionBarActivity, RadioActivity.class ) );
                break;
            case R.id.menu_settings:
                actionBarActivity.startActivity( new Intent( actionBarActivity, TCCPreferencesActivity.class ) );
                break;
        }
        // Resetting to -1 means a later close with no new tap, such as a swipe, matches no case
        // and starts nothing.
        actionBarActivity.selectedMenuItemId = -1;
    }

    @Override
    public final void onDrawerOpened( View view )
    {
        super.onDrawerOpened( view );
        actionBarActivity.supportInvalidateOptionsMenu();
    }
}
