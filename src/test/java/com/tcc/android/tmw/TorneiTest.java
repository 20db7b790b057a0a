/*
 * Robolectric tests of the tournaments screen (TorneiActivity) and of the group calendar and
 * standings parsers, each run while a FeedServer is open and closed by try-with-resources. The
 * screen tests select tabs through the TabLayout, then call waitFor with loaded to pump the main
 * looper until the page fragment and every nested fragment have finished their background tasks.
 * They then read the page's visible texts with HomeTest.texts, or find a list row with row and
 * click it. Pages come from the pager adapter's registered fragments, so a page the pager has not
 * made yet reads as not loaded. The parser tests call GironeParser and ClassificaParser directly
 * on the test thread.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentPagerAdapter;
import com.tcc.android.common.tccdb.PartiteFragment;
import com.tcc.android.common.tccdb.TorneiActivity;
import com.tcc.android.common.tccdb.TorneiFragment;
import com.tcc.android.common.tccdb.data.ClassificaSquadra;
import com.tcc.android.common.tccdb.data.Giornata;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.parser.ClassificaParser;
import com.tcc.android.common.tccdb.parser.GironeParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J15: previous and next fixtures, the tournaments tab and a tournament's scorers; the group calendar and standings feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp")
public class TorneiTest {

    /** Runs the main looper while the background loads go on, until the condition holds; then lays the rows out. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each moving the main looper's clock 50 ms and sleeping 20 ms of real
        // time so background threads can progress: about 8 s of wall time and 20 s of looper time
        // before the assertion fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("load not finished", condition.getAsBoolean());
        // Once the condition holds, 200 ms more of looper time lets posted adapter and layout work
        // run, so rows exist before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    /** The page is on screen and its last load, and those of the lists inside it, have finished. */
    static boolean loaded(Fragment page) {
        // A page the pager has not created, or one without a view yet, counts as still loading.
        if (page == null || page.getView() == null) return false;
        if (page instanceof TCCFragment) {
            AsyncTask task = ((TCCFragment<?>) page).getAsyncTaskWeakRef();
            // A TCCFragment whose asyncTaskWeakRef field is still null has not started a load, so
            // it is not loaded; a task that is present but not FINISHED is still running. With the
            // field set and getAsyncTaskWeakRef() giving null, the page counts as done.
            if (((TCCFragment<?>) page).asyncTaskWeakRef == null || task != null && task.getStatus() != AsyncTask.Status.FINISHED) return false;
        }
        // Recursion over child fragments means a page that hosts nested lists is loaded only when
        // every nested fragment is too.
        for (Fragment child : page.getChildFragmentManager().getFragments()) if (!loaded(child)) return false;
        return true;
    }

    /** The texts of tab i, after the user taps it. */
    private static List<String> tab(TorneiActivity activity, int i) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(i).select();
        // The page is looked up again on each poll, since the fragment for that tab may be created
        // only after the selection is processed.
        waitFor(() -> loaded(page(activity, i)));
        return texts(page(activity, i).getView());
    }

    private static Fragment page(TorneiActivity activity, int i) {
        // The result goes straight into loaded or getView; loaded treats a null page as not
        // loaded.
        return ((TCCFragmentPagerAdapter) activity.mViewPager.getAdapter()).getRegisteredFragment(i);
    }

    /** The row of the list that holds the text. */
    static View row(View view, String text) {
        // The text must match exactly; the climb then stops at the view directly under a
        // RecyclerView, which is the list item that takes clicks.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        // Depth-first in child order, so the first matching TextView in layout order wins; null
        // when nothing in the tree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TorneiActivity open(Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start and resume; then the wait covers
        // whichever page the pager shows first.
        TorneiActivity activity = Robolectric.buildActivity(TorneiActivity.class, intent).setup().get();
        waitFor(() -> loaded(page(activity, activity.mViewPager.getCurrentItem())));
        return activity;
    }

    /**
     * Walks the default screen tab by tab, then opens Serie A from its row and checks that the new
     * screen is narrowed to that tournament.
     */
    @Test
    public void fixturesTournamentsAndScorers() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            TorneiActivity activity = open(new Intent());

            // the tournaments tab opens first: each tournament with its groups
            List<String> shown = tab(activity, 1);
            // The whole list is compared, so an extra row or a changed order fails the test.
            assertEquals(List.of("Serie A", "Inter", "Serie A - Girone unico", "Serie B", "Serie B - Girone unico",
                    "Serie B - Poule promozione", "Cremonese, Catanzaro, Palermo, Sampdoria"), shown);

            // previous fixtures of both tournaments, newest first, under day and tournament headers
            shown = tab(activity, 0);
            assertEquals(List.of("domenica 12 maggio 2024", "Serie A", "Inter", "0-0", "Roma"), shown.subList(0, 5));
            assertTrue(shown.toString(), shown.contains("Secondo tempo in corso") && shown.contains("sabato 11 maggio 2024") && shown.contains("Serie B"));
            // the live match opens its live page
            row(page(activity, 0).getView(), "Secondo tempo in corso").performClick();
            // The click on the live row starts an activity, and its idlive extra carries the
            // match's id from the feed.
            assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("idlive"));
            // the second page comes when the list is scrolled to its end
            RecyclerView list = ((PartiteFragment) page(activity, 0)).recyclerView;
            // The counts are written as sums of three parts: the first page holds 30 items, and
            // after the next page arrives there are 36, that is 4 + 1 + 1 more.
            assertEquals(20 + 5 + 5, list.getAdapter().getItemCount());
            // Each scroll far past the end is followed by a wait for every load of the page, so
            // the count is read only after the extra page has been added.
            list.scrollBy(0, 100000);
            waitFor(() -> loaded(page(activity, 0)));
            list.scrollBy(0, 100000);
            waitFor(() -> loaded(page(activity, 0)));
            shown = texts(list);
            assertTrue(shown.toString(), shown.contains("sabato 27 aprile 2024") && shown.contains("Parma"));
            assertEquals(24 + 6 + 6, list.getAdapter().getItemCount());

            // next fixtures: kickoff times instead of scores
            shown = tab(activity, 2);
            // In upcoming matches the kickoff time stands where the score stood in past ones, and
            // the first day here opens with Serie B.
            assertEquals(List.of("sabato 18 maggio 2024", "Serie B", "Parma", "15:45", "Como"), shown.subList(0, 5));
            assertTrue(shown.contains("Inter") && shown.contains("Milan") && shown.contains("19:45"));

            // a tournament row opens that tournament: its groups and its top scorers
            tab(activity, 1);
            row(page(activity, 1).getView(), "Serie A").performClick();
            // A tournament row starts another TorneiActivity; its intent is passed to open so that
            // screen is built as the app would start it.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(TorneiActivity.class.getName(), intent.getComponent().getClassName());
            TorneiActivity serieA = open(intent);
            assertEquals("Serie A", serieA.getSupportActionBar().getTitle());
            assertEquals("2023/2024", serieA.getSupportActionBar().getSubtitle());
            shown = tab(serieA, 1);
            // Scorer rows read position, name, team and goals; Neroni, tied on 15 goals with the
            // player above, shows an empty position.
            assertEquals(List.of("Serie A", "Inter", "Serie A - Girone unico", "Classifica marcatori",
                    "1", "Rossetti", "Inter", "22", "2", "Bianchini", "Juventus", "16",
                    "3", "Verdelli", "Napoli", "15", "", "Neroni", "Atalanta", "15"), shown);
            shown = tab(serieA, 0);
            // The fixtures of the Serie A screen contain no Serie B match.
            assertFalse(shown.contains("Serie B") || shown.contains("Parma"));
        }
    }

    /** The star of a tournament makes it the one the fixtures follow (tccPreferenceTornei); the fixtures reload. */
    @Test
    public void starredTournamentReloadsFixtures() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            TorneiActivity activity = open(new Intent());
            assertTrue(tab(activity, 0).contains("Juventus"));

            tab(activity, 1);
            // Taps the star in the Serie B row; the tab reloads afterwards, hence the wait before
            // the star is checked.
            row(page(activity, 1).getView(), "Serie B").findViewById(R.id.icon_selected).performClick();
            waitFor(() -> loaded(page(activity, 1)));
            assertTrue(row(page(activity, 1).getView(), "Serie B").findViewById(R.id.icon_selected).isSelected());
            // The followed tournament lands in tccPreferenceTornei as its id; the empty default
            // would fail the comparison.
            assertEquals("594", PreferenceManager.getDefaultSharedPreferences(activity).getString("tccPreferenceTornei", ""));

            List<String> shown = tab(activity, 0);
            // With only Serie B followed, the first four texts are the day and one match, with no
            // tournament header in between.
            assertEquals(List.of("sabato 11 maggio 2024", "Parma", "2-2", "Palermo"), shown.subList(0, 4));
            assertFalse(shown.contains("Juventus") || shown.contains("Serie A"));
        }
    }

    /** The calendar icon of a group asks for the calendar; allowed, the group's matches go into it and the icon lights up. */
    @Test
    public void calendarIconWritesTheGroupsMatches() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            // CalendarProvider is registered for the calendar authority, so the app's inserts are
            // kept in its events list.
            CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
            TorneiActivity activity = open(new Intent());
            tab(activity, 1);
            TorneiFragment tornei = (TorneiFragment) page(activity, 1);
            String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
            int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

            View icon = row(tornei.getView(), "Serie B - Poule promozione").findViewById(R.id.icon_calendar);
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            // The click asks for the calendar permissions with request code 1; the answer is
            // delivered by hand, refused first, then granted.
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            activity.onRequestPermissionsResult(1, permissions, refused);
            // calendarLoading has to clear before the outcome is checked, for the refused answer
            // as for the granted one.
            waitFor(() -> !tornei.calendarLoading);
            // Refused: nothing is written and the icon stays unselected.
            assertEquals(0, calendar.events.size());
            assertFalse(row(tornei.getView(), "Serie B - Poule promozione").findViewById(R.id.icon_calendar).isSelected());

            row(tornei.getView(), "Serie B - Poule promozione").findViewById(R.id.icon_calendar).performClick();
            activity.onRequestPermissionsResult(1, permissions, granted);
            waitFor(() -> !tornei.calendarLoading);
            List<String> titles = new ArrayList<>();
            for (ContentValues event : calendar.events) titles.add(event.getAsString(CalendarContract.Events.TITLE));
            // Four events, one per match of the group, in round order and, within a round, in
            // match order.
            assertEquals(List.of("Cremonese - Catanzaro", "Palermo - Sampdoria", "Catanzaro - Palermo", "Sampdoria - Cremonese"), titles);
            assertTrue(row(tornei.getView(), "Serie B - Poule promozione").findViewById(R.id.icon_calendar).isSelected());
            assertFalse(row(tornei.getView(), "Serie A - Girone unico").findViewById(R.id.icon_calendar).isSelected());
            // DTSTART is the first match's day and kickoff in epoch milliseconds, parsed here in
            // the default time zone as the app's value is expected to be.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-25 20:30").getTime(),
                    (long) calendar.events.get(0).getAsLong(CalendarContract.Events.DTSTART));
            // The written group's id is kept in tccCalendarGironi, the same id the parser tests
            // use for this group.
            assertEquals("2002", PreferenceManager.getDefaultSharedPreferences(activity).getString("tccCalendarGironi", ""));
        }
    }

    @Test
    public void failingFeedShowsConnectionError() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            // The tccdb feed is made to fail, so both tabs show only the connection error text.
            feeds.failing.add("tccdb");
            TorneiActivity activity = open(new Intent());
            assertEquals(List.of("Errore di connessione"), tab(activity, 1));
            assertEquals(List.of("Errore di connessione"), tab(activity, 0));
        }
    }

    @Test
    public void groupCalendarParsedIntoRounds() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            // parse() runs synchronously on the test thread and returns the whole group; the first
            // argument is null in both parser tests.
            Girone girone = new GironeParser(null, "tmw", "2002").parse();
            assertEquals("Serie B - Poule promozione", girone.getNome());
            assertEquals(2, girone.getGiornate().size());
            Giornata first = girone.getGiornate().get(0);
            assertEquals("2024-05-25", first.getData());
            assertEquals("Regolamento playoff", first.getDocumenti().get(0).getTitolo());
            assertEquals("Cremonese - Catanzaro", first.getPartite().get(0).getTitle());
            assertEquals("Palermo - Sampdoria", first.getPartite().get(1).getTitle());
            // getTMWDate formats the match time with the given pattern, so HH:mm yields the
            // kickoff alone.
            assertEquals("20:30", first.getPartite().get(1).getTMWDate("HH:mm"));
            Giornata second = girone.getGiornate().get(1);
            assertEquals(2, second.getNumero());
            // A round with no documents gives an empty list, not null.
            assertEquals(0, second.getDocumenti().size());
            assertEquals("Catanzaro - Palermo", second.getPartite().get(0).getTitle());
        }
    }

    /** Standings rows keep the feed's order; a penalty becomes a numbered note, the legend the colours of the positions. */
    @Test
    public void standingsParsedWithPenaltyNotes() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            Girone girone = new ClassificaParser(null, "tmw", "2002").parse();
            assertEquals("Serie B - Poule promozione", girone.getNome());
            // One round has been played in this group.
            assertEquals(1, girone.getNumGiornateGiocate());
            List<String> names = new ArrayList<>();
            for (ClassificaSquadra squadra : girone.getClassifica().getSquadre()) names.add(squadra.getNomeWithInfo());
            // getNomeWithInfo appends the number of a team's note in brackets, as with Sampdoria
            // (1); the other teams keep their plain names.
            assertEquals(List.of("Cremonese", "Palermo", "Sampdoria (1)", "Catanzaro"), names);
            String[] penalty = girone.getClassifica().getNote().getPenalizzazioni().get(0);
            // Each penalty is a pair of strings: the amount first, then the reason.
            assertEquals("-2 punti", penalty[0]);
            assertEquals("Sanzione del giudice sportivo", penalty[1]);
            List<String[]> legend = girone.getClassifica().getNote().getPosizioni();
            assertEquals(2, legend.size());
            // Each legend entry is an array whose second element is the label; the second entry
            // reads Eliminata.
            assertEquals("Eliminata", legend.get(1)[1]);
        }
    }
}
