/*
 * Checks the media screens. They are the album list with its second page, an album's photo grid
 * and the viewer intent, the photo viewer's caption toggle, share and swipe, and the video tab's
 * list and player intent. page reads a fragment from the pager adapter by position, and media
 * builds ListGalleriesActivity and settles once. Lists fill in the background, so their contents
 * are read through HomeTest.waitFor. The viewer test builds its photo list and intent itself
 * instead of going through an album.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.row;
import static com.tcc.android.tmw.HomeTest.settle;
import static com.tcc.android.tmw.HomeTest.texts;
import static com.tcc.android.tmw.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.tcc.android.common.TCCFragmentPagerAdapter;
import com.tcc.android.common.media.GridGalleryFragment;
import com.tcc.android.common.media.ListGalleriesActivity;
import com.tcc.android.common.media.ListGalleriesFragment;
import com.tcc.android.common.media.PhotoGalleryActivity;
import com.tcc.android.common.media.VideoFragment;
import com.tcc.android.common.media.data.Photo;
import com.tcc.android.common.video.VideoActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J7-J9: the media screen's albums (two pages) and an album's photos, the photo viewer, the video list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MediaTest {

    static Fragment page(ListGalleriesActivity media, int position) {
        // Per the casts in the tests, position 0 is the album list or an album's grid, and
        // position 1 is the video list.
        return ((TCCFragmentPagerAdapter) media.mViewPager.getAdapter()).getRegisteredFragment(position);
    }

    static ListGalleriesActivity media() {
        ListGalleriesActivity media = Robolectric.buildActivity(ListGalleriesActivity.class).setup().get();
        settle();
        return media;
    }

    @Test
    public void albumsPageByPageThenAnAlbumsPhotos() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            ListGalleriesActivity media = media();
            RecyclerView albums = ((ListGalleriesFragment) page(media, 0)).recyclerView;
            waitFor(() -> texts(albums).contains("Serie A, la giornata"));
            assertTrue(texts(albums).contains("3 foto - 27/05/2024"));
            // The first page gives 20 albums; after the next page the count is 25, so 5 more rows
            // were kept.
            assertEquals(20, albums.getAdapter().getItemCount());
            // At the end of the list the next page loads; the basket albums are not of the app's tag.
            albums.scrollBy(0, 100000);
            waitFor(() -> albums.getAdapter().getItemCount() == 25);
            albums.scrollBy(0, 100000);
            settle();
            assertTrue(texts(albums).contains("Tifosi allo stadio 27"));
            // Back to the top, so the first album's row is attached when row searches for it.
            albums.scrollToPosition(0);
            settle();

            row(albums, "Serie A, la giornata").performClick();
            // The album opens as another ListGalleriesActivity built from the started intent, with
            // the album title in its action bar.
            ListGalleriesActivity album = Robolectric.buildActivity(ListGalleriesActivity.class,
                    shadowOf(media).getNextStartedActivity()).setup().get();
            assertEquals("Serie A, la giornata", album.getSupportActionBar().getTitle());
            GridView grid = ((GridGalleryFragment) page(album, 0)).gridView;
            waitFor(() -> grid.getChildCount() == 3);
            // Position 1 and id 1 pick the second photo. The viewer intent carries that position
            // and the whole photo list as a serializable extra.
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            Intent viewer = shadowOf(album).getNextStartedActivity();
            assertEquals(PhotoGalleryActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(1, viewer.getIntExtra("position", -1));
            List<?> photos = (List<?>) viewer.getSerializableExtra("photos");
            assertEquals("L'esultanza sotto la curva", ((Photo) photos.get(1)).getDescription());
        }
    }

    @Test
    public void albumsServiceDownShowsTheConnectionError() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            feeds.failing.add("photos");
            RecyclerView albums = ((ListGalleriesFragment) page(media(), 0)).recyclerView;
            waitFor(() -> texts(albums).contains("Errore di connessione"));
        }
    }

    @Test
    public void viewerSwipesTogglesTheCaptionAndShares() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            ArrayList<Photo> photos = new ArrayList<>();
            for (String caption : new String[] {"Il primo gol della partita", "L'esultanza sotto la curva"}) {
                Photo photo = new Photo();
                photo.setDescription(caption);
                photo.setThumb1("https://tmw.photos.v1.feedapi.example/img/photo.png");
                photos.add(photo);
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
                    .putExtra("position", 0).putExtra("photos", photos);
            PhotoGalleryActivity viewer = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get();
            settle();
            TextView caption = viewer.findViewById(R.id.description);
            // The title is position plus one over the count: position 0 of 2 photos gives "1 / 2".
            assertEquals("1 / 2", viewer.getSupportActionBar().getTitle());
            assertEquals("Il primo gol della partita", caption.getText().toString());

            // Each click flips the caption: the first hides it (GONE), the second shows it again.
            shadowOf(viewer).clickMenuItem(R.id.menu_description);
            assertEquals(View.GONE, caption.getVisibility());
            shadowOf(viewer).clickMenuItem(R.id.menu_description);
            assertEquals(View.VISIBLE, caption.getVisibility());

            ImageView image = viewer.gallery.getSelectedView().findViewById(R.id.galleryItemImage);
            // Sharing waits for the image to have a drawable. The share then leaves a non-empty
            // share/share.jpeg under the files dir, offered through the fileprovider URI.
            waitFor(() -> image.getDrawable() != null);
            shadowOf(viewer).clickMenuItem(R.id.menu_share);
            // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, so the send is read
            // from that extra.
            Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            assertEquals("content://com.tcc.android.tmw.fileprovider/share/share.jpeg",
                    ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
            assertTrue(new File(viewer.getFilesDir(), "share/share.jpeg").length() > 0);

            // A swipe to the left shows the next photo.
            long t = SystemClock.uptimeMillis();
            // The swipe goes from x 300 to 50 in five 50 px moves 10 ms apart, with the up at 60
            // ms: 250 px to the left.
            viewer.gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
            for (int i = 1; i <= 5; i++) {
                viewer.gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, 300, 0));
            }
            viewer.gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 300, 0));
            // The title and caption follow at once (the Gallery's own scroll animation, which
            // re-posts itself without delay, is not run: it would keep a paused looper busy).
            assertEquals("2 / 2", viewer.getSupportActionBar().getTitle());
            assertEquals("L'esultanza sotto la curva", caption.getText().toString());
        }
    }

    @Test
    public void videoListOpensThePlayer() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            ListGalleriesActivity media = media();
            ((TabLayout) media.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
            settle();
            RecyclerView videos = ((VideoFragment) page(media, 1)).recyclerView;
            waitFor(() -> texts(videos).contains("Gol e highlights della giornata"));
            // Archive 4 only: the video of archive 5 is not listed.
            assertEquals(6, videos.getAdapter().getItemCount());
            assertFalse(texts(videos).contains("Archivio storico: la finale"));

            row(videos, "Intervista all'allenatore").performClick();
            Intent player = shadowOf(media).getNextStartedActivity();
            assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
            // The player intent carries the clip URL in url_video, the title in url_desc and adv
            // as true.
            assertEquals("https://tmw.media.v1.api.example/clip/v2.wav", player.getStringExtra("url_video"));
            assertEquals("Intervista all'allenatore", player.getStringExtra("url_desc"));
            // The default false makes this pass only if the extra was put as true.
            assertTrue(player.getBooleanExtra("adv", false));
        }
    }
}
