/*
 * Robolectric tests of the ads in the home screen. They cover the 320x50 banner slot, the native
 * banner in the news list, falling back to the next network of a zone, banners removed once
 * premium, and the interstitial's daily cap. The tests start MainActivity through startWithConsent
 * and the HomeTest helpers, then wait on the text the ad views render, such as "AD " followed by
 * the ad unit. Units listed in StandInAdBox.noFill are expected to give no ad.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.row;
import static com.tcc.android.tmw.HomeTest.settle;
import static com.tcc.android.tmw.HomeTest.start;
import static com.tcc.android.tmw.HomeTest.texts;
import static com.tcc.android.tmw.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.StandInAdBox;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.Util;
import com.tcc.android.common.articles.ArticleActivity;
import com.tcc.android.common.articles.ListArticlesFragment;
import com.tcc.android.common.articles.ListSectionsFragment;
import com.tcc.android.common.banner.TCCBanner;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J20: the ad engine in the screens (banner slot, list banner, fall-back, frequency cap). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AdsTest {

    /**
     * noFill is static, so it is emptied after every test to keep one test's failing units out of
     * the next.
     */
    @After
    public void clearNoFill() {
        StandInAdBox.noFill.clear();
    }

    @Test
    public void homeShowsTheBannerInItsSlotAndInTheNewsList() throws Exception {
        // Only this test opens a FeedServer, because it needs the section and news lists.
        // Try-with-resources closes it at the end.
        try (FeedServer feeds = new FeedServer()) {
            MainActivity home = startWithConsent();
            View slot = home.findViewById(R.id.tccbanner_320x50);
            waitFor(() -> texts(slot).contains("AD /6499/tmw/320x50"));

            // The first list came before the ads had started: picking a section rebuilds it with its banner
            RecyclerView sections = ((ListSectionsFragment) home.pagerAdapter.getRegisteredFragment(0)).recyclerView;
            // Rows arrive asynchronously, so the test waits for "Serie A" before clicking it.
            // Fragment 0 of the pager holds the sections and fragment 1 the news.
            waitFor(() -> texts(sections).contains("Serie A"));
            row(sections, "Serie A").performClick();
            RecyclerView news = ((ListArticlesFragment) home.pagerAdapter.getRegisteredFragment(1)).recyclerView;
            waitFor(() -> texts(news).contains("AD /6499/tmw/list_native"));
        }
    }

    @Test
    public void becomingPremiumRemovesTheBanner() throws Exception {
        MainActivity home = startWithConsent();
        ViewGroup slot = home.findViewById(R.id.tccbanner_320x50);
        waitFor(() -> texts(slot).contains("AD /6499/tmw/320x50"));

        // After one settle the banner already shown must be gone. A new home, given ten settle
        // rounds, must report bannerReady and still leave the slot empty.
        Util.isPremium(home, true);
        settle();
        assertEquals(0, slot.getChildCount());
        MainActivity next = start(null);
        for (int i = 0; i < 10; i++) settle();
        assertTrue(next.bannerReady);
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.tccbanner_320x50)).getChildCount());
    }

    @Test
    public void aFailingNetworkFallsBackToTheNextOne() throws Exception {
        // With the main unit in noFill, the slot must show the reserve unit and never the main
        // one.
        StandInAdBox.noFill.add("/6499/tmw/320x50");
        MainActivity home = startWithConsent();
        View slot = home.findViewById(R.id.tccbanner_320x50);
        waitFor(() -> texts(slot).contains("AD /6499/tmw/320x50_riserva"));
        assertFalse(texts(slot).contains("AD /6499/tmw/320x50"));

        // A Teads entry without its type passes on as well
        StandInAdBox.noFill.clear();
        ((TCCApplication) home.getApplication()).getBanner(home).getZona("320x50").networks
                .add(0, TCCBanner.createNetwork(new JSONObject("{\"type\": \"teads\", \"id\": \"84242\"}")));
        // noFill is empty again, so once the inserted Teads entry at index 0 passes on, the new
        // home reaches the main unit.
        View next = start(null).findViewById(R.id.tccbanner_320x50);
        waitFor(() -> texts(next).contains("AD /6499/tmw/320x50"));
    }

    @Test
    public void theInterstitialKeepsItsDailyCap() throws Exception {
        // First start: the first check only records the time, so no interstitial, the screen opens at once
        MainActivity home = startWithConsent();
        // Ten settle rounds let start-up finish before the interstitial is requested.
        for (int i = 0; i < 10; i++) settle();
        Intent article = new Intent(home, ArticleActivity.class);
        home.interstitialRequest.showInterstitial(article);
        // On the first check only the time is recorded, so the article is the next started
        // activity.
        assertEquals(ArticleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A day later the interstitial loads and shows before the screen, which opens once it is closed
        PreferenceManager.getDefaultSharedPreferences(home).edit()
                .putLong("tccPreferenceBannerLastRequestInterstitial", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        // The last request time was set 25 hours back (25 * 3600 * 1000 = 90,000,000 ms), past one
        // day, so this start may show the interstitial.
        MainActivity again = start(null);
        for (int i = 0; i < 10; i++) settle();
        again.interstitialRequest.showInterstitial(article);
        View box = interstitialBox(again);
        assertTrue(texts(box).contains("INTERSTITIAL /6499/tmw/interstitial"));
        // Nothing has started yet. The article waits until the interstitial box is clicked.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        box.performClick();
        assertEquals(ArticleActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Shown just now: the next screen of the day gets none
        MainActivity third = start(null);
        for (int i = 0; i < 10; i++) settle();
        third.interstitialRequest.showInterstitial(article);
        // The interstitial just shown renewed the time, so the third start goes straight to the
        // article.
        assertEquals(ArticleActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the home with the consent given at an earlier start (as the consent tool saved it). */
    static MainActivity startWithConsent() {
        // Writes the IAB TCF keys into the default preferences: a TC string, ten purpose consents
        // all "1", and gdprApplies 1. The ad code then finds consent already stored.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_TCString", "CQ.given").putString("IABTCF_PurposeConsents", "1111111111")
                .putInt("IABTCF_gdprApplies", 1).commit();
        MainActivity home = start(null);
        // Only one settle here. Callers add more rounds when they need later work done.
        settle();
        return home;
    }

    private static View interstitialBox(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The interstitial box is expected as the last child of the content frame. It must show
        // exactly one text, which the caller checks.
        View box = content.getChildAt(content.getChildCount() - 1);
        List<String> texts = texts(box);
        assertTrue(texts.toString(), texts.size() == 1);
        return box;
    }
}
