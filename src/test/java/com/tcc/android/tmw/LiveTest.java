/*
 * Checks the live match screen. It covers opening it from the home's live row, the commentary and
 * line-up menu items, the error when the live feed fails, the reload after a correction, and
 * ListLiveParser's filtering. open builds LiveActivity from an intent and waits, through
 * TorneiTest's waitFor and loaded, until the fragment in R.id.container reports loaded. screen
 * collects every visible text of the window. The correction test keeps one fragment, calls refresh
 * and compares the LiveData object before and after.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.settle;
import static com.tcc.android.tmw.HomeTest.texts;
import static com.tcc.android.tmw.TorneiTest.loaded;
import static com.tcc.android.tmw.TorneiTest.row;
import static com.tcc.android.tmw.TorneiTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.tcc.android.common.live.ListLiveParser;
import com.tcc.android.common.live.LiveActivity;
import com.tcc.android.common.live.LiveData;
import com.tcc.android.common.live.LiveFragment;
import com.tcc.android.common.live.data.Live;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J6: a live row of the home opens the match; its commentary and line-ups come from the live feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class LiveTest {

    private static LiveFragment fragment(LiveActivity activity) {
        // Looked up on each call rather than kept, so the check reads whichever fragment holds the
        // container at that moment.
        return (LiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static LiveActivity open(Intent intent) throws InterruptedException {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        waitFor(() -> loaded(fragment(activity)));
        return activity;
    }

    @Test
    public void liveRowOpensCommentaryAndLineUps() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // TorneiTest.row returns null while no row holds the text, which is what the wait
            // tests.
            waitFor(() -> row(home.getWindow().getDecorView(), "Juventus") != null);
            row(home.getWindow().getDecorView(), "Juventus").performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());

            LiveActivity live = open(intent);
            List<String> shown = screen(live);
            assertTrue(shown.toString(), shown.contains("Juventus - Inter"));
            assertTrue(shown.contains("Cronaca"));
            // the feed's commentary, newest first, and its events
            int pareggio = shown.indexOf("Pareggio dell'Inter! Lautaro in diagonale.");
            int gol = shown.indexOf("Gol della Juventus! Vlahovic di testa su cross di Kostic.");
            // indexOf gives order in the view tree. pareggio at or above 0 and gol after it proves
            // both comments are shown, with the Inter equaliser first.
            assertTrue(shown.toString(), pareggio >= 0 && gol > pareggio);
            assertTrue(shown.contains("Ammonito Bastoni per un fallo su Chiesa."));
            assertTrue(shown.contains("45'") && shown.contains("+2"));
            assertTrue(shown.contains("Inizio primo tempo"));
            assertTrue(shown.contains("15:47"));
            // The match row bound again, now without a period label, shows none.
            assertTrue(shown.contains("2° TEMPO"));
            // The data is changed in place and the adapter told to rebind, so the next check reads
            // how the row draws a null tempo.
            fragment(live).liveData.getLive().getPartita().getMultilive().get(0).setTempo(null);
            fragment(live).liveAdapter.notifyDataSetChanged();
            settle();
            assertFalse(screen(live).contains("2° TEMPO"));

            shadowOf(live).clickMenuItem(R.id.menu_live2);
            // Switching to line-ups loads content again, so loaded is awaited before the texts are
            // read.
            waitFor(() -> loaded(fragment(live)));
            shown = screen(live);
            assertTrue(shown.toString(), shown.contains("Formazioni"));
            assertTrue(shown.contains("FORMAZIONI"));
            assertTrue(shown.contains("4-3-3") && shown.contains("3-5-2"));
            assertTrue(shown.contains("Szczesny") && shown.contains("Sommer"));
            assertTrue(shown.contains("Vlahovic") && shown.contains("Lautaro") && shown.contains("Milik"));

            shadowOf(live).clickMenuItem(R.id.menu_live1);
            waitFor(() -> loaded(fragment(live)));
            assertTrue(screen(live).contains("Si parte, batte l'Inter."));
        }
    }

    @Test
    public void failingFeedShowsConnectionError() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            feeds.failing.add("live");
            // idlive "101" opens the match directly, without going through the home.
            List<String> shown = screen(open(new Intent().putExtra("idlive", "101")));
            assertTrue(shown.toString(), shown.contains("Errore di connessione"));
        }
    }

    /** A correction newer than the last one seen reloads the match into fresh data; otherwise the data is updated in place. */
    @Test
    public void correctionReloadsFromEmptyData() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            LiveActivity activity = open(new Intent().putExtra("idlive", "101"));
            LiveFragment fragment = fragment(activity);
            LiveData first = fragment.liveData;
            // Without a newer correction, refresh(false) updates the same LiveData object, which
            // assertSame checks.
            fragment.refresh(false);
            waitFor(() -> loaded(fragment));
            assertSame(first, fragment.liveData);

            // Once this last-seen time is set, the next refresh builds a new LiveData. The old one
            // is left marked modified, and the new one holds the 6 commentary entries.
            first.setLastCheckCorrezioneFromString("2024-05-12 15:00:00");
            fragment.refresh(false);
            waitFor(() -> loaded(fragment));
            assertNotSame(first, fragment.liveData);
            assertTrue(first.isModified());
            assertEquals(6, fragment.liveData.getLive().getCronaca().size());
        }
    }

    /** The home's live rows: live matches only, of the section's tournaments when it names any. */
    @Test
    public void listKeepsLiveMatchesOfTheTournaments() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            List<String> all = new ArrayList<>();
            // The parser is called directly with the "tmw" tag and page 0. An empty third argument
            // lists every live match, while "2" keeps only the Serie B one.
            for (Live live : new ListLiveParser(null, "tmw", "", 0).parse()) all.add(live.getPartita().getTitle());
            assertEquals(List.of("Juventus - Inter", "Parma - Palermo"), all);
            List<Live> serieB = new ListLiveParser(null, "tmw", "2", 0).parse();
            assertEquals(1, serieB.size());
            assertEquals("Parma - Palermo", serieB.get(0).getPartita().getTitle());
            // past the first page no match counts as live
            assertEquals(0, new ListLiveParser(null, "tmw", "", 1).parse().size());
        }
    }
}
