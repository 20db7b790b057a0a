/*
 * Starts MainActivity, idles the main looper, and checks the home screen: the toolbar shows
 * app_name, the TabLayout has exactly two tabs labelled SEZIONI and NOTIZIE, and the pager opens
 * on index 1.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the home: toolbar with the app's title, two pages (sections, news), news shown. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsToolbarAndTwoPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted work, so the toolbar title, tabs and pager are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("SEZIONI", tabs.getTabAt(0).getText().toString());
        assertEquals("NOTIZIE", tabs.getTabAt(1).getText().toString());
        // Index 1 is the second tab, NOTIZIE, so the news page shows first rather than the
        // sections.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
