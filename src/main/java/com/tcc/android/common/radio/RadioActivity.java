/*
 * Shows the radio schedule as a seven-page pager, one page per weekday from Monday to Sunday,
 * opening on today's page. onCreate sets the toolbar title: the schedule title, or the radio name
 * with a logo for two package names. It then builds the Monday-first list of short weekday names
 * used as tab titles and builds the pager. Each page is a RadioFragment told its day number and
 * whether it is today. The options menu shows a notifications item depending on configuration and
 * Play services, and the browser and TV items open their configured site addresses.
 */
package com.tcc.android.common.radio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tcc.android.common.Util;
import com.tcc.android.tmw.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class RadioActivity extends RadioBasicActivity {

    public String[] weekdayNames;
    public int todayIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_conteiner_radio);
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        boolean isPalinsesto = i.getBooleanExtra("isPalinsesto", false);

        String sTitle = getResources().getString(isPalinsesto ? R.string.i18n_radio_palinsesto : R.string.radio_name);
        boolean noLogo = true;
        if (!isPalinsesto) {
            String pkgname = getResources().getString(R.string.package_name);
            // For these two package names the title gets a leading space and the logo is shown.
            if (pkgname.equals("com.tcc.android.tmwradio") || pkgname.equals("com.tcc.android.rbn")) {
                sTitle = " " + sTitle;
                noLogo = false;
            }
        }

        initToolbar(savedInstanceState, false, noLogo );
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle(sTitle);

        Calendar c = Calendar.getInstance();
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, so MONDAY is 2.
        todayIndex = c.get(Calendar.DAY_OF_WEEK);
        weekdayNames = new String[7];
        // getShortWeekdays returns eight entries: index 0 is empty and indexes 1 to 7 match those
        // Calendar constants.
        String[] allWeekdayNames = new DateFormatSymbols().getShortWeekdays();
        String sunday = "";

        // reorder the week so that it starts on Monday and ends on Sunday
        for(int day = 0; day < allWeekdayNames.length; day++) {
            // Index 0 is skipped. Monday (2) to Saturday (7) land at positions 0 to 5 by
            // subtracting 2, and Sunday (1) is held back for position 6.
            if(day != 0){
                if(day == Calendar.SUNDAY)
                    sunday = allWeekdayNames[day];
                else
                    weekdayNames[day - 2] = allWeekdayNames[day];
            }
        }

        weekdayNames[6] = sunday;

        // Today maps onto a page the same way: Wednesday (4) gives page 2, and Sunday gives page
        // 6.
        initPager(new RadioPagerAdapter(getSupportFragmentManager()), todayIndex == Calendar.SUNDAY ? 6 : todayIndex -2);
        loadBanner320x50("radio", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.radio, menu);

        // show notif only if notifications are configured and Google Play services are available
        MenuItem notifItem = menu.findItem(R.id.menu_notif);
        boolean conf_has_notfication_setup = (getResources().getInteger(R.integer.notif) > 0);
        boolean has_google_services = Util.isGooglePlayServicesAvailable(this);
        if( notifItem == null || !conf_has_notfication_setup || !has_google_services )
            notifItem.setVisible(false);
        else
            notifItem.setVisible(true);

        String website_tv = getResources().getString(R.string.radio_website_tv);
        MenuItem webItem = menu.findItem(R.id.menu_tv);
        // The TV item is only ever made visible here; with a blank TV address its visibility stays
        // as the menu resource defines it.
        if( webItem != null && website_tv.trim().length() > 0 )
            webItem.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both handled items still fall through to the superclass handler, which receives every
        // selection.
        if(item.getItemId() == R.id.menu_browser) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getResources().getString(R.string.radio_website_home)));
            startActivity(i);
        }

        if(item.getItemId() == R.id.menu_tv) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getResources().getString(R.string.radio_website_tv)));
            startActivity(i);
        }


        return super.onOptionsItemSelected(item);
    }

    public class RadioPagerAdapter extends FragmentStatePagerAdapter {

        public RadioPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Fragment getItem(int position) {
            RadioFragment f = new RadioFragment();
            Bundle args = new Bundle();
            // Day numbers sent to the fragment run from 1 (Monday, position 0) to 7 (Sunday,
            // position 6).
            args.putString("idg", String.valueOf(position + 1));

            // This uses the same today mapping as the initial page, and that mapping always gives
            // a value from 0 to 6, so exactly one page is flagged as today.
            if((todayIndex == Calendar.SUNDAY ? 6 : todayIndex -2) == position)
                args.putBoolean("isToday", true);
            else
                args.putBoolean("isToday", false);

            f.setArguments(args);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return weekdayNames[position];
        }
    }

    @Override
    public void onResume(){
        super.onResume(); // Always call the superclass method first
    }

}
