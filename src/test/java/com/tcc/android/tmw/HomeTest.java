/*
 * Checks the home's news list and sections page from the launcher with a FeedServer answering, and
 * holds the static helpers the other screen tests import. start builds MainActivity with an
 * optional search extra, and news picks the list fragment out of the pager. texts and row read the
 * view tree, waitFor polls while advancing the main looper, and next builds the activity a click
 * started. Lists fill in the background, so checks on their contents go through waitFor rather
 * than one settle.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.tcc.android.common.articles.ListArticlesFragment;
import com.tcc.android.common.articles.ListSectionsFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J1 and J2: the home's news list (live rows, search, paging) and sections page, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

    @Test
    public void newsListShowsLiveRowsAndArticles() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity home = start(null);
            RecyclerView news = news(home);
            waitFor(() -> texts(news).contains("Mercato Juventus, Rossi verso il si"));
            List<String> texts = texts(news);
            assertTrue(texts.contains("In diretta"));
            assertTrue(texts.contains("Juventus"));
            assertTrue(texts.contains("Palermo"));
            assertTrue(texts.contains("Ultime notizie"));
            assertTrue(texts.contains("Milan, tre nomi per la difesa"));
        }
    }

    @Test
    public void searchShowsOnePageOfResults() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity home = start("Rossi");
            // With a search the pager holds a single page, the results list.
            assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
            assertEquals("Rossi", home.getSupportActionBar().getTitle().toString());
            RecyclerView news = news(home);
            waitFor(() -> texts(news).contains("Napoli, Rossi piace anche agli azzurri"));
            List<String> texts = texts(news);
            assertTrue(texts.contains("Mercato Juventus, Rossi verso il si"));
            // Results keep only titles holding the term, with no live rows.
            assertFalse(texts.contains("Milan, tre nomi per la difesa"));
            assertFalse(texts.contains("In diretta"));

            // A term with a space: only the titles that hold it whole
            RecyclerView two = news(start("Rossi verso"));
            waitFor(() -> texts(two).contains("Mercato Juventus, Rossi verso il si"));
            assertFalse(texts(two).contains("Napoli, Rossi piace anche agli azzurri"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            RecyclerView news = news(start(null));
            waitFor(() -> texts(news).contains("Mercato Juventus, Rossi verso il si"));
            // The scroll sits inside the condition, so it repeats on each poll until the later
            // page's title shows or the 10 s run out.
            waitFor(() -> {
                news.scrollBy(0, 2000);
                return texts(news).contains("Cagliari, occhi sul giovane esterno");
            });
        }
    }

    @Test
    public void pickingASectionReloadsTheNewsList() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity home = start(null);
            RecyclerView sections = ((ListSectionsFragment) home.pagerAdapter.getRegisteredFragment(0)).recyclerView;
            RecyclerView news = news(home);
            // Both lists are awaited together, so the click lands on a loaded sections list and a
            // known old news title is present to watch disappear.
            waitFor(() -> texts(sections).contains("Serie A") && texts(news).contains("Milan, tre nomi per la difesa"));
            assertTrue(texts(sections).containsAll(List.of("TMW", "Ultime notizie", "Calciomercato", "Campionati")));

            row(sections, "Serie A").performClick();
            // The second clause proves the list was replaced by the section's articles, not just
            // extended.
            waitFor(() -> texts(news).contains("Serie A, i risultati della domenica") && !texts(news).contains("Milan, tre nomi per la difesa"));
            assertTrue(texts(news).contains("Roma-Lazio, le probabili formazioni del derby"));
            assertFalse(texts(news).contains("In diretta"));
            assertEquals("Serie A", home.getSupportActionBar().getTitle().toString());
            // After the pick the pager moves to page 1, the news page.
            assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        }
    }

    @Test
    public void failingFeedsShowTheConnectionError() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            // Both feed names go into the server's failing set before the activity starts, and
            // both lists are expected to show the connection error.
            feeds.failing.add("articles");
            feeds.failing.add("sections");
            MainActivity home = start(null);
            RecyclerView sections = ((ListSectionsFragment) home.pagerAdapter.getRegisteredFragment(0)).recyclerView;
            waitFor(() -> texts(news(home)).contains("Errore di connessione") && texts(sections).contains("Errore di connessione"));
        }
    }

    @Test
    public void searchWithoutResultsShowsTheEmptyText() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            RecyclerView news = news(start("nessuno"));
            waitFor(() -> texts(news).contains("Nessun risultato"));
        }
    }

    static MainActivity start(String search) {
        Intent intent = new Intent();
        // Without a term the intent carries no extra, and the activity opens in its normal
        // two-page form.
        if (search != null) intent.putExtra("search", search);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return home;
    }

    static RecyclerView news(MainActivity home) {
        // An empty searchQuery means the normal pager, where news is page 1 after the sections; a
        // search gives a single page, index 0. For example, start(null) reads page 1 and
        // start("Rossi") reads page 0. searchQuery must not be null here.
        return ((ListArticlesFragment) home.pagerAdapter.getRegisteredFragment(home.searchQuery.isEmpty() ? 1 : 0)).recyclerView;
    }

    static void settle() {
        // This is 100 ms of looper time, not real time: it runs main-looper tasks due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /** Lets the background loads run until the condition holds (or fails after 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms real sleep plus a settle, about 10 s in all. The condition is
        // checked once more after the loop, so the failure reflects the final state.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** The texts of the visible TextViews under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, as on screen. A view's own text comes before its
        // children's, in child order, so list order follows the tree.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The list row showing text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so an item scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the captured intent lets the new activity see the extras the click put in it;
        // setup takes it to resumed.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
