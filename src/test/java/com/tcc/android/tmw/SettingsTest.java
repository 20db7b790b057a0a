/*
 * Checks that a tournament picked in the settings is stored and then read back by the fixtures
 * screen. The test clicks the first preference, picks the second item of its list dialog, and
 * compares the value stored under tccPreferenceTornei with tornei_ids[1]. It then starts
 * TorneiActivity and checks that its PartiteFragment holds the same id. Each step idles the main
 * looper, so the dialog exists and the write has happened before the next read.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.tcc.android.common.preferences.TCCPreferencesActivity;
import com.tcc.android.common.tccdb.PartiteFragment;
import com.tcc.android.common.tccdb.TorneiActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J5: the tournament chosen in the settings is stored and the fixtures read it back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void chosenTournamentReachesFixtures() {
        TCCPreferencesActivity settings = Robolectric.buildActivity(TCCPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 of the list is the tournament preference, and clicking it opens its choice
        // dialog.
        shadowOf(settings.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Dialog item 1 maps to tornei_ids[1], the value the preference stores.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getResources().getStringArray(R.array.tornei_ids)[1],
                PreferenceManager.getDefaultSharedPreferences(settings).getString("tccPreferenceTornei", ""));

        TorneiActivity fixtures = Robolectric.buildActivity(TorneiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first PartiteFragment attached; findFirst().get() throws and fails the test if
        // there is none.
        PartiteFragment previous = (PartiteFragment) fixtures.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartiteFragment).findFirst().get();
        assertEquals(settings.getResources().getStringArray(R.array.tornei_ids)[1], previous.savedTournamentId);
    }
}
