package com.tcc.android.common;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/*
This class listens for clicks on the menu items in the drawer of a TCCActionBarActivity.
*/
public final class TCCNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener
{
    public final TCCActionBarActivity actionBarActivity;

    public TCCNavigationItemListener( TCCActionBarActivity actionBarActivity )
    {
        this.actionBarActivity = actionBarActivity;
    }

    /**
     * Only the choice is recorded here. TCCDrawerToggle.onDrawerClosed acts on it once the drawer
     * has closed. Returning true marks the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected( MenuItem item )
    {
        actionBarActivity.selectedMenuItemId = item.getItemId();
        actionBarActivity.drawerLayout.closeDrawers();
        return true;
    }
}
