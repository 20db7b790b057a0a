/*
 * Checks the launcher's navigation drawer. Each menu item, tapped while the drawer is open, leads
 * to the expected screen or URL intent, and the premium preference changes which items are
 * visible. tap opens the drawer without animation, invokes the item, and steps the closing slide
 * with settle before reading Robolectric's next started intent. Each call therefore takes one
 * recorded start off the queue. Each test sets the shared activity field before any tap.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.media.ListGalleriesActivity;
import com.tcc.android.common.preferences.TCCPreferencesActivity;
import com.tcc.android.common.premium.PremiumListActivity;
import com.tcc.android.common.radio.RadioActivity;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.tccdb.TorneiActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: each drawer item, once the drawer has closed, starts what TCCDrawerToggle names. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Set at the start of each test; tap, assertScreen and assertUrl all read it.
     */
    private MainActivity activity;

    /** Opens the drawer, taps the item, lets the drawer close; returns the intent started. */
    private Intent tap(int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false opens at once with no animation, and the idle runs what the open queued on the
        // main looper, so the item acts on an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // performIdentifierAction with flags 0 invokes the item the way a tap on it would.
        navigation.getMenu().performIdentifierAction(id, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the drawer's closing slide frame by frame (Robolectric draws no frames itself). */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 20 ms move the clock 2 seconds, and computeScroll after each step advances
        // the drawer's scroller toward closed.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private void assertScreen(int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(id).getComponent().getClassName());
    }

    private void assertUrl(int id, int url) {
        Intent intent = tap(id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // url is a string resource id, so the expected value is the resolved string, compared with
        // the intent's data URI.
        assertEquals(activity.getString(url), intent.getDataString());
    }

    @Test
    public void everyItemStartsItsIntent() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertScreen(R.id.menu_fixtures, TorneiActivity.class);
        assertScreen(R.id.menu_media, ListGalleriesActivity.class);
        assertScreen(R.id.menu_notif, SubscriptionsActivity.class);
        assertScreen(R.id.menu_premium, PremiumListActivity.class);
        assertScreen(R.id.menu_radio, RadioActivity.class);
        assertScreen(R.id.menu_settings, TCCPreferencesActivity.class);
        assertUrl(R.id.menu_editorial, R.string.url_editorial_board);
        assertUrl(R.id.menu_gdpr, R.string.url_privacy);
        assertUrl(R.id.menu_help, R.string.url_help);
        Intent nielsen = tap(R.id.menu_nielsen);
        assertEquals(Intent.ACTION_VIEW, nielsen.getAction());
        // The expected target for this item comes from the banner's SDK settings for "nielsen",
        // read through the application, not from a string resource.
        assertEquals(((TCCApplication) activity.getApplication()).getBanner(activity).getSettingSDK("nielsen", "privacy-url"),
                nielsen.getDataString());

        // A swipe that closes the drawer with no item chosen starts nothing.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.closeDrawers();
        settle(drawer);
        // A null here shows the plain close queued nothing. It also depends on every earlier tap
        // having taken its own start off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuFollowsPremiumState() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertTrue(menu.findItem(R.id.menu_gdpr).isVisible());

        // commit writes at once; the idle lets any main-looper work triggered by the change run
        // before the same menu object is read again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("tccPreferenceIsPremium", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.findItem(R.id.menu_gdpr).isVisible());
        assertFalse(menu.findItem(R.id.menu_nielsen).isVisible());
        assertTrue(menu.findItem(R.id.menu_premium).isVisible());
    }
}
