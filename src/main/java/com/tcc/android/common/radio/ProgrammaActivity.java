/*
 * Shows one radio programme in a tabbed pager built from the launching intent's extras. There is
 * always a description tab, plus a podcast tab when the "podcast" extra is above zero. onCreate
 * reads the podcast count before building the pager adapter, because the adapter's page count
 * depends on it. Each page is a ProgrammaFragment that gets the same programme extras and a flag
 * for which tab it is. The toolbar icon is the radio icon scaled to the logo section height, and a
 * 320x50 banner is loaded under the "radio" key.
 */
package com.tcc.android.common.radio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.Util;
import com.tcc.android.tmw.R;

public class ProgrammaActivity extends TCCActionBarActivity {

    public int podcastCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_conteiner);
        initToolbar(savedInstanceState);

        // getExtras() is used without a null check, so the activity must be started with extras; a
        // missing "podcast" key reads as 0, which gives a single page.
        podcastCount = getIntent().getExtras().getInt("podcast");

        // The adapter's page count reads podcastCount, so it has to be set before the pager is
        // built.
        initPager(new ProgrammaPagerAdapter(getSupportFragmentManager()), podcastCount > 0 ? 1:0);

        setTitle(getIntent().getExtras().getString("title"));

        int height = getResources().getDimensionPixelSize(R.dimen.logo_section);
        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.radio_icon, null);
        if(icon != null) {
            // The cast expects radio_icon to resolve to a bitmap drawable; the scaled copy is
            // square, height by height pixels.
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            Bitmap resize = Util.getResizedBitmap(bitmap, height, height);
            Drawable newIcon = new BitmapDrawable(getResources(), resize);
            setIcon(newIcon);
        }

        loadBanner320x50("radio", null);
    }

    public class ProgrammaPagerAdapter extends FragmentStatePagerAdapter {

        public ProgrammaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return podcastCount > 0 ? 2 : 1;
        }

        /**
         * Every page gets the same four extras from the activity's intent, and only isDescription
         * differs: true at position 0, false at 1. ProgrammaFragment reads that flag to decide
         * whether to load podcasts.
         */
        @Override
        public Fragment getItem(int position) {
            ProgrammaFragment f = new ProgrammaFragment();
            Bundle args = new Bundle();

            String ida = getIntent().getExtras().getString("ida");
            String description = getIntent().getExtras().getString("description");
            String longDescription = getIntent().getExtras().getString("long_description");
            String thumb = getIntent().getExtras().getString("thumb");

            args.putString("ida", ida);
            args.putString("description", description);
            args.putString("long_description", longDescription);
            args.putString("thumb", thumb);

            if(position == 0)
                args.putBoolean("isDescription", true);
            if(position == 1)
                args.putBoolean("isDescription", false);
            f.setArguments(args);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0)
                return getResources().getString(R.string.i18n_radio_title_description);
            if(position == 1)
                return getResources().getString(R.string.i18n_radio_title_podcast);
            // Positions beyond the two tabs get an empty title.
            return "";
        }
    }

}
