/*
 * Shows the notification subscriptions in a pager with one tab per entry of TYPES, opening on the
 * tab whose type equals the "attuale" extra. The pager adapter maps positions 0 and 1 to the
 * article and live fragments and every other position to the radio fragment. It takes tab titles
 * from a string array indexed by the same position, so TYPES, getItem and that array must keep the
 * same order and length.
 */
package com.tcc.android.common.subscriptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCFragmentPagerAdapter;
import com.tcc.android.common.articles.ArticleSubscriptionsFragment;
import com.tcc.android.common.live.LiveSubscriptionsFragment;
import com.tcc.android.common.radio.RadioSubscriptionsFragment;
import com.tcc.android.tmw.R;

/**
 * Notifiche push: una tab per tipo (articoli, live, radio). L'extra "attuale" e' il tipo della
 * tab da aprire: 1 articoli (dal drawer), 2 live (dai tornei), 4 radio (dalla radio).
 */
public class SubscriptionsActivity extends TCCActionBarActivity {

    /**
     * An index in this array is a tab position, and the value at that index is what callers pass
     * as "attuale".
     */
    public static final int[] TYPES = {1, 2, 4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_conteiner);
        initToolbar(savedInstanceState);
        setTitle(getResources().getString(R.string.i18n_menu_notif));

        // Without the extra, the default TYPES[0] selects the first tab.
        int attuale = getIntent().getIntExtra("attuale", TYPES[0]);
        int position = 0;
        // With attuale 4 only i = 2 matches, which opens the radio tab. An unknown value such as 3
        // matches nothing, so position stays 0.
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i] == attuale) position = i;
        initPager(new SubscriptionsPagerAdapter(getSupportFragmentManager()), position);
    }

    public class SubscriptionsPagerAdapter extends TCCFragmentPagerAdapter {

        public SubscriptionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) return new ArticleSubscriptionsFragment();
            if (position == 1) return new LiveSubscriptionsFragment();
            // Any position other than 0 and 1 gets the radio fragment.
            return new RadioSubscriptionsFragment();
        }

        @Override
        public int getCount() {
            return TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title array must have at least TYPES.length entries, or this lookup throws
            // ArrayIndexOutOfBoundsException.
            return getResources().getStringArray(R.array.i18n_subscriptions_tabs)[position];
        }
    }
}
