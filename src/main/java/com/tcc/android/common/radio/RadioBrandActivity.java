/*
 * Radio screen with sponsor ads. It sets its layout, starts RadioLoadTask and picks the toolbar
 * title and logo from the package name. It loads an Ad Manager banner and a 320x50 banner. It also
 * builds a menu linking to the website, the TV page, notification settings and the schedule, while
 * playback and status handling come from RadioBasicActivity.
 */
package com.tcc.android.common.radio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tcc.android.common.Util;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.tmw.R;

import tasks.RadioLoadTask;

public class RadioBrandActivity extends RadioBasicActivity
{
    public AdManagerAdView adView;

    public RadioBrandActivity() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Must come before super.onCreate, which looks up the status and bar views in this layout.
        setContentView(R.layout.home_conteiner_radio_brand);
        super.onCreate(savedInstanceState);

        new RadioLoadTask(
                this,
                getResources().getString(R.string.url_code),
                getResources().getString(R.string.radio_type)).execute();

        String radioDescr = getResources().getString(R.string.radio_name);
        // Stays false only for the three packages checked below.
        boolean noLogo = false;
        // Only these three packages get the logo, with the radio name prefixed by a space. Every
        // other package passes noLogo.
        if(getResources().getString(R.string.package_name).equals("com.tcc.android.tmwradio")) {
            radioDescr = " " + radioDescr;
        } else if(getResources().getString(R.string.package_name).equals("com.tcc.android.rbn")) {
            radioDescr = " " + radioDescr;
        } else if(getResources().getString(R.string.package_name).equals("com.tcc.android.radiofirenzeviola")) {
            radioDescr = " " + radioDescr;
        } else {
            noLogo = true;
        }
        // The third argument is the noLogo flag worked out above.
        initToolbar(savedInstanceState, false, noLogo);

        if( getSupportActionBar() != null ) {
            getSupportActionBar().setTitle(radioDescr);
        }

        adView = findViewById(R.id.sponsorBoxAdManagerAdView);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // A default request with no targeting fills the sponsor box.
        adView.loadAd(adRequest);

        loadBanner320x50("radio", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.radio, menu);
        MenuItem item = menu.findItem(R.id.menu_notif);
        // The notification entry shows only when the notif integer resource is above zero and
        // Google Play services are available.
        boolean notifEnable = 0<getResources().getInteger(R.integer.notif);
        boolean isGooglePlayServicesAvailable = Util.isGooglePlayServicesAvailable(this);
        if (item != null && notifEnable && isGooglePlayServicesAvailable) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        String website_tv = getResources().getString(R.string.radio_website_tv);
        item = menu.findItem(R.id.menu_tv);
        // The TV entry is shown only when radio_website_tv holds non-blank text; otherwise it
        // keeps the visibility from the menu resource.
        if (item!=null && website_tv.trim().length() > 0) {
            item.setVisible(true);
        }

        item = menu.findItem(R.id.menu_palin);
        // The schedule entry is always made visible.
        item.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The item ids are distinct, so at most one branch runs; every call still falls through to
        // super.
        if (item.getItemId() == R.id.menu_browser) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.radio_website_home)));
            startActivity(intent);
        }
        if (item.getItemId() == R.id.menu_tv) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.radio_website_tv)));
            startActivity(intent);
        }
        if (item.getItemId() == R.id.menu_notif) {
            Intent intent = new Intent(this, SubscriptionsActivity.class);
            // Passes the same "attuale" value of 4 that RadioFragment passes to
            // SubscriptionsActivity.
            intent.putExtra("attuale", 4);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.menu_palin) {
            Intent intent = new Intent(this, RadioActivity.class);
            // Opens RadioActivity with the isPalinsesto flag set.
            intent.putExtra("isPalinsesto", true);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
