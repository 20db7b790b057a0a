/*
 * Runs the subscriptions screen against a local FeedServer and checks that chosen push topics are
 * stored and registered. The test opens the live tab through the attuale extra and waits for the
 * fragment's adapter to load two topics. It ticks two choices for the first topic and confirms,
 * then checks the stored preference string and the row's summary. Last, it waits for a
 * registration id to be stored and reads the topics PushFeed recorded for that token.
 * PushFeed.registrations is static, so it is cleared first and entries from earlier runs do not
 * count.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.tcc.android.common.TCCFirebaseUtil;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.subscriptions.SubscriptionsFragment;
import com.tcc.android.tmw.feeds.PushFeed;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J16: push-topic subscriptions, stored and registered with the push service. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of idle plus a 50 ms sleep, about 5 seconds; the final assert fails if
        // the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void choosingTopicsStoresAndRegistersThem() throws Exception {
        // try-with-resources closes the feed server even when an assertion inside fails.
        try (FeedServer feeds = new FeedServer()) {
            PushFeed.registrations.clear();
            // From the fixtures screen: "attuale" 2 opens the live tab
            SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class,
                    new Intent().putExtra("attuale", 2)).setup().get();
            assertEquals(1, activity.mViewPager.getCurrentItem());
            SubscriptionsFragment fragment = (SubscriptionsFragment) ((SubscriptionsActivity.SubscriptionsPagerAdapter)
                    activity.mViewPager.getAdapter()).getRegisteredFragment(1);
            // Waits until the feed has filled the adapter with its two topics.
            await(() -> fragment.adapter.getCount() == 2);
            ListView list = fragment.getView().findViewById(R.id.subscriptions_list);
            // The row is built straight from the adapter, so the text check does not depend on the
            // list having laid out its children.
            TextView row = (TextView) fragment.adapter.getView(0, null, list).findViewById(android.R.id.text2);
            assertEquals("Serie A", fragment.adapter.getItem(0).getTitle());
            // With nothing chosen yet, the summary is the "none" string.
            assertEquals(activity.getString(R.string.i18n_subscriptions_none), row.getText().toString());

            // Tap "Serie A", tick "Gol" and "Risultato finale", confirm
            shadowOf(list).performItemClick(0);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 1 is "Gol"; items 1 and 2 are ticked below and item 0 is left unticked.
            assertEquals("Gol", dialog.getListView().getAdapter().getItem(1).toString());
            shadowOf(dialog.getListView()).performItemClick(1);
            shadowOf(dialog.getListView()).performItemClick(2);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the work the confirm button posted before the stored value and the
            // summary are read.
            shadowOf(Looper.getMainLooper()).idle();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // The choices are stored as one comma-separated string, one key per ticked item.
            assertEquals("l-gol-593,l-fine-593", prefs.getString(SubscriptionsFragment.PREFERENCE_SUBSCRIPTIONS, null));
            row = (TextView) fragment.adapter.getView(0, null, list).findViewById(android.R.id.text2);
            // A fresh row's summary joins the ticked labels with ", ".
            assertEquals("Gol, Risultato finale", row.getText().toString());

            // The device registers its token with the chosen topics
            await(() -> !prefs.getString(TCCFirebaseUtil.PREFERENCE_REGISTRATION_ID, "").isEmpty());
            // PushFeed keys what it received by token, so the topics sent for this device must
            // equal the stored preference string.
            assertEquals("l-gol-593,l-fine-593", PushFeed.registrations.get(prefs.getString(TCCFirebaseUtil.PREFERENCE_REGISTRATION_ID, "")));
        }
    }
}
