/*
 * Hosts three pages in a ViewPager. Pages 0 and 2 are PartiteFragment instances given "p" values
 * "2" and "1", and page 1 is a TorneiFragment; each receives tournamentID as "idt". Intent extras
 * supply that id and override the action bar title and subtitle. Each page selection, and each
 * resume, reports a screen name through Util.sendFBScreenName. The notification menu item opens
 * SubscriptionsActivity, and results of permission request 1 go to the registered
 * TCCPermissisonListener.
 */
package com.tcc.android.common.tccdb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCFragmentPagerAdapter;
import com.tcc.android.common.Util;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.tmw.R;

public class TorneiActivity extends TCCActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Empty unless the intent has extras. getItem reads it when the pager asks for a page, so each
     * page gets the value current at that moment.
     */
    public String tournamentID = "";
    public TCCPermissisonListener permissionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_conteiner);
        initToolbar(savedInstanceState);
        TorneiPagerAdapter adapter = new TorneiPagerAdapter(getSupportFragmentManager());
        initPager(adapter, 1);
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getResources().getString(R.string.i18n_fixtures_live));

        loadBanner320x50("fixture", null);
        // With extras present, the "title" and "subtitle" keys replace the title set just above.
        if(getIntent().getExtras() != null)
        {
            tournamentID = getIntent().getExtras().getString("idt");
            getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
            getSupportActionBar().setSubtitle(getIntent().getExtras().getString("subtitle"));
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the subscriptions screen with "attuale" set to 2; the item is still passed on to
        // the superclass.
        if (item.getItemId() == R.id.menu_notif) {

                Intent i = new Intent(this, SubscriptionsActivity.class);
                i.putExtra("attuale", 2);
                this.startActivity(i);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each position reports its own screen name. Position 1 also reapplies the extras' title
        // and subtitle, building its name from the tournament, title, subtitle and groups strings.
        if(position == 0)
        {
            Util.sendFBScreenName(this, "ListMatch", getResources().getString(R.string.i18n_fb_it_listmatch_0));
        }
        if(position == 1)
        {
            if(getIntent().getExtras() != null)
            {
                getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
                getSupportActionBar().setSubtitle(getIntent().getExtras().getString("subtitle"));
                Util.sendFBScreenName(this, "ListMatch", getResources().getString(R.string.i18n_fb_it_tournament) + " " + getIntent().getExtras().getString("title") + " " + getIntent().getExtras().getString("subtitle") + " " + "(" + getResources().getString(R.string.i18n_fb_it_listtournamentgroups) + ")");
            }
            else
            {
                Util.sendFBScreenName(this, "ListMatch", getResources().getString(R.string.i18n_fb_it_tournaments));
            }
        }
        if(position == 2)
        {
            Util.sendFBScreenName(this, "ListMatch", getResources().getString(R.string.i18n_fb_it_listmatch_1));
        }
    }


    public class TorneiPagerAdapter extends TCCFragmentPagerAdapter {
        public TorneiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment item = null;
            // Positions 0 and 2 share PartiteFragment and differ only in "p". Any other position
            // returns null, and getCount limits the pager to three pages.
            if (i == 0) {

                item = new PartiteFragment();
                Bundle args = new Bundle();
                args.putString("p", "2");
                args.putString("idt", tournamentID);
                item.setArguments(args);

            }
            if (i == 1) {

                item = new TorneiFragment();
                Bundle args = new Bundle();
                args.putString("idt", tournamentID);
                item.setArguments(args);
            }
            if (i == 2) {


                item = new PartiteFragment();
                Bundle args = new Bundle();
                args.putString("p", "1");
                args.putString("idt", tournamentID);
                item.setArguments(args);
            }
            return item;


        }

        @Override
        public int getCount() {
            // get item count - equal to number of tabs
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem, with an empty title for any other position;
            // toUpperCase uses the default locale.
            String pageTitle = "";
            if (position == 0)
                pageTitle = getResources().getString(R.string.i18n_previous);
            if (position == 1)
                pageTitle = getResources().getString(R.string.i18n_fixture);
            if (position == 2)
                pageTitle = getResources().getString(R.string.i18n_next);
            return pageTitle.toUpperCase();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            // Page selection callbacks fire only on a change, so the current page is reported
            // again each time the activity resumes.
            onPageSelected(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1) {
            // For request code 1, a granted first result tells the listener true, and anything
            // else, including empty arrays, tells it false; other codes go to the superclass.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(permissionListener != null)
                    permissionListener.onChangePermission(true);
            }  else {
                if(permissionListener != null)
                    permissionListener.onChangePermission(false);
            }
        }else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Keeps a single listener, replacing any earlier one; with null, permission results reach no
     * one.
     */
    public void setPermissionListener(TCCPermissisonListener listener)
    {
        this.permissionListener = listener;
    }
    /**
     * Callback that is told whether permission request 1 was granted.
     */
    public interface TCCPermissisonListener
    {
        void onChangePermission(boolean result);
    }
}
