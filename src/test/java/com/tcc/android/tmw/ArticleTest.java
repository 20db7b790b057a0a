/*
 * Follows a news row on the home screen to its article, then a related row on that article to a
 * second article, with a FeedServer open for the whole test. It relies on HomeTest's static
 * helpers. start builds the launcher, waitFor polls while advancing the main looper, texts and row
 * read visible TextViews, and next builds the activity that the last click started.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.next;
import static com.tcc.android.tmw.HomeTest.row;
import static com.tcc.android.tmw.HomeTest.start;
import static com.tcc.android.tmw.HomeTest.texts;
import static com.tcc.android.tmw.HomeTest.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.tcc.android.common.articles.ArticleActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J3: a click on a news row opens the article; a related row opens that one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleTest {

    @Test
    public void newsRowOpensTheArticle() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity home = start(null);
            RecyclerView news = HomeTest.news(home);
            // The list fills in the background, so the click waits until the row is attached; row
            // throws if no current child holds the title.
            waitFor(() -> texts(news).contains("Mercato Juventus, Rossi verso il si"));
            row(news, "Mercato Juventus, Rossi verso il si").performClick();

            ArticleActivity article = next(home, ArticleActivity.class);
            RecyclerView rows = article.findViewById(R.id.recycler_view);
            // "Articoli correlati" marks the article's rows as loaded before the other texts are
            // checked.
            waitFor(() -> texts(rows).contains("Articoli correlati"));
            List<String> texts = texts(rows);
            assertTrue(texts.contains("Mercato Juventus, Rossi verso il si"));
            assertTrue(texts.contains("2025-05-12 18:00:00 - Mario Bianchi - TMW"));
            assertTrue(texts.stream().anyMatch(t -> t.startsWith("La Juventus ha trovato l'accordo con Rossi")));
            assertTrue(texts.contains("Rossi in campo"));
            assertTrue(texts.contains("Tutte le notizie sulla Juventus"));
            assertTrue(texts.contains("Inter, rinnovo in arrivo per il capitano"));

            row(rows, "Inter, rinnovo in arrivo per il capitano").performClick();
            // The second article is built from the intent the related row's click started, and its
            // own list is then polled for its title.
            RecyclerView related = next(article, ArticleActivity.class).findViewById(R.id.recycler_view);
            waitFor(() -> texts(related).contains("Inter, rinnovo in arrivo per il capitano"));
        }
    }
}
