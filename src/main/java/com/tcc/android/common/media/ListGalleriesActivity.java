/*
 * Hosts a pager whose content depends on the "ida" extra. Without an album id it has two tabs:
 * ListGalleriesFragment at position 0 and VideoFragment at 1. With an id it has a single page, a
 * GridGalleryFragment for that album, and the toolbar shows the "title" extra.
 */
package com.tcc.android.common.media;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCFragmentPagerAdapter;
import com.tcc.android.tmw.R;

/**
 * Media screen with two tabs, the photo albums and the videos. Opened for one album (extras "ida"
 * and "title"), it shows that album's photos instead.
 */
public class ListGalleriesActivity extends TCCActionBarActivity {

    public String albumId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_conteiner);
        initToolbar(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // albumId stays null when the intent has no extras or no "ida", which selects the
            // two-tab mode.
            albumId = extras.getString("ida");
        }
        initPager(new MediaPagerAdapter(getSupportFragmentManager()), 0);
        if (getSupportActionBar() != null) {
            // extras cannot be null in the album branch, because albumId is only set when extras
            // is non-null.
            getSupportActionBar().setTitle(albumId != null ? extras.getString("title") : getString(R.string.i18n_menu_media));
        }
        loadBanner320x50("media", null);
    }

    public class MediaPagerAdapter extends TCCFragmentPagerAdapter {
        public MediaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // In album mode getCount is 1, so this branch only serves position 0.
            if (albumId != null) {
                Fragment item = new GridGalleryFragment();
                Bundle args = new Bundle();
                args.putString("ida", albumId);
                item.setArguments(args);
                return item;
            }
            return i == 0 ? new ListGalleriesFragment() : new VideoFragment();
        }

        @Override
        public int getCount() {
            return albumId != null ? 1 : 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled photos, which fits both the single album page and the first
            // tab.
            return getString(position == 0 ? R.string.i18n_photos : R.string.i18n_videos).toUpperCase();
        }
    }
}
