/*
 * Robolectric tests of TCCApplication's start-up work and of Util's analytics call. The first test
 * stores a tournament choice in the default preferences, then calls onCreate directly twice. The
 * first call is made with the installed version unchanged. The second follows a versionCode raised
 * through the shadow package manager, so only that start prunes tccPreferenceTornei. The second
 * test reads the last entry of the events list kept by the FirebaseAnalytics instance.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.Util;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21: Util's start-up work and analytics. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void startAfterVersionChangeKeepsOnlyCurrentTournaments() throws Exception {
        TCCApplication application = (TCCApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        prefs.edit().putString("tccPreferenceTornei", "400,528,592,593,600").commit();

        // Same version: a new start leaves the choice alone
        application.onCreate();
        assertEquals("400,528,592,593,600", prefs.getString("tccPreferenceTornei", null));

        // A new version is installed: its first start keeps 528 and the ids from 593 up
        PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        info.versionCode++;
        // Reinstalling the edited package info makes the next onCreate see a higher versionCode
        // than the one stored at the last start.
        shadowOf(application.getPackageManager()).installPackage(info);
        application.onCreate();
        // From 400,528,592,593,600 only 528, 593 and 600 survive, in their order.
        assertEquals("528,593,600", prefs.getString("tccPreferenceTornei", null));
    }

    @Test
    public void screenNamesReachAnalyticsCutTo90Characters() {
        // 120 NUL characters, each replaced by x, give a name longer than the limit.
        String name = new String(new char[120]).replace('\0', 'x');
        Util.sendFBScreenName(RuntimeEnvironment.getApplication(), "Home", name);
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, last.first);
        // Only the first 90 characters reach the screen_view event.
        assertEquals(name.substring(0, 90), last.second.getString(FirebaseAnalytics.Param.SCREEN_NAME));
    }
}
