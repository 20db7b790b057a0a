/*
 * Exercises the radio screens against a local FeedServer and one RadioServiceMedia3 built in
 * setUp. Its binder is registered with the shadow application, so screen controllers and
 * MediaBrowsers all connect to that instance, and the tests can read its session player directly.
 * until() polls a condition while advancing looper time and real time, because feeds and playback
 * run on other threads. titles() and page() read the rows of a ViewPager page, and onAir() mirrors
 * the schedule fixture to predict the programme on air. tearDown destroys the service and closes
 * the feed server after every test.
 */
package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionToken;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tcc.android.common.radio.ProgrammaActivity;
import com.tcc.android.common.radio.RadioActivity;
import com.tcc.android.common.radio.RadioBrandActivity;
import com.tcc.android.common.radio.RadioServiceMedia3;
import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** J11-J14: the radio's schedule, brand home, programme with podcasts and playback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RadioTest {

    /**
     * The local feed server; a test adds a feed name to feeds.failing to make that feed fail, as
     * the last test does with "radio".
     */
    FeedServer feeds;
    /**
     * Kept so tests reach the player through service.get().session and tearDown can destroy the
     * service.
     */
    ServiceController<RadioServiceMedia3> service;

    /**
     * The feed server, and the host's part of binding (Robolectric does not create a bound
     * service): the controller of a radio screen connects to this RadioServiceMedia3.
     */
    @Before
    public void setUp() throws Exception {
        feeds = new FeedServer();
        Application app = RuntimeEnvironment.getApplication();
        // Only create() is called: the service is never started and is reached only through the
        // binder registered below.
        service = Robolectric.buildService(RadioServiceMedia3.class).create();
        ComponentName name = new ComponentName(app, RadioServiceMedia3.class);
        // Any bindService to this component now gets the binder this instance returns for a
        // MediaSessionService intent. Without it, a screen's controller would have no session to
        // connect to.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)));
    }

    @After
    public void tearDown() {
        service.destroy();
        feeds.close();
    }

    /** Runs the main looper while background loads and the player work, until done holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds, each with 50 ms of looper time and a 50 ms sleep, so at most about 30
        // seconds of real time. Looper time fires delayed posts and the sleep lets background
        // threads advance; the final assert fails if the condition is still false.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the title views of the rows in a list. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows with no R.id.title view are skipped, so they add no entry.
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The list of a pager's page. */
    static RecyclerView page(ViewPager pager, int position) {
        // Asks the adapter for the fragment at that position; its view is read at once, so the
        // pager must already have created that page.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /** The screen_view events sent for the radio screens so far. */
    static int radioViews() {
        int views = 0;
        // Counts every logged event whose SCREEN_CLASS is "Radio"; callers compare counts taken
        // before and after, so events from earlier steps cancel out.
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(null).events) {
            if ("Radio".equals(event.second.getString(FirebaseAnalytics.Param.SCREEN_CLASS))) views++;
        }
        return views;
    }

    /**
     * The programme on air at a time by stubs/server/data/radio/palinsesto.xml; in the day's last
     * minute none is (the radio subtitle shows).
     */
    static String onAir(Calendar time) {
        // Example: Saturday at 21:30 passes the 7, 13 and 20 hour checks, is not 23:59 and is a
        // weekend, so it gives "Serata di campionato". Tuesday at 10:00 gives "Buongiorno TMW",
        // and 23:59 on any day gives the radio subtitle.
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int day = time.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        return hour < 7 ? "Notte TMW" : hour < 13 ? (weekend ? "Weekend TMW" : "Buongiorno TMW")
                : hour < 20 ? "Calciomercato Live" : hour == 23 && time.get(Calendar.MINUTE) == 59 ? "La radio del calcio"
                : weekend ? "Serata di campionato" : "Fuorigioco";
    }

    /** The schedule opened on today's page, showing a programme row with podcasts. */
    static RadioActivity schedule(Intent intent) throws InterruptedException {
        // With no intent passed, a plain start intent for RadioActivity is used.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class);
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        RecyclerView list = page(radio.mViewPager, radio.mViewPager.getCurrentItem());
        // By onAir, "Calciomercato Live" airs from 13 to 20 every day, so its row appears on
        // today's page whatever the day is.
        until(() -> titles(list).contains("Calciomercato Live"));
        return radio;
    }

    /** Clicks the row with the given title and returns the screen it starts. */
    static Intent click(RadioActivity radio, String title) {
        RecyclerView list = page(radio.mViewPager, radio.mViewPager.getCurrentItem());
        // The title must be among the visible rows; its index among the collected titles picks
        // which child is clicked.
        list.getChildAt(titles(list).indexOf(title)).performClick();
        // The recorded start is taken off the queue, so each started intent is returned once, and
        // null comes back if the click started nothing.
        return shadowOf(radio).getNextStartedActivity();
    }

    @Test
    public void drawerOpensTodaysSchedule() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation, then idling, leaves the drawer open before the menu action
        // runs.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.menu_radio, 0);
        // Two seconds of looper time let any delayed work posted by the menu action run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        int views = radioViews();
        // The weekday is read before the screen starts, so a midnight crossing still matches one
        // of the two days checked below.
        int before = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        RadioActivity radio = schedule(shadowOf(main).getNextStartedActivity());
        assertEquals("one screen_view per start", views + 1, radioViews());
        // Today's page: the day the screen started (midnight may pass meanwhile).
        int position = radio.mViewPager.getCurrentItem();
        String[] days = new DateFormatSymbols().getShortWeekdays();
        // getShortWeekdays is indexed by Calendar's DAY_OF_WEEK values, 1 to 7.
        assertTrue(List.of(days[before], days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)])
                .contains(radio.mViewPager.getAdapter().getPageTitle(position).toString()));
        List<String> rows = titles(page(radio.mViewPager, position));
        // Pages 5 and 6 hold the weekend evening show. For example, a Saturday on page 5 expects
        // "Serata di campionato", as onAir gives for weekend evenings.
        assertTrue(rows.toString(), rows.contains(position >= 5 ? "Serata di campionato" : "Fuorigioco"));

        Intent programma = click(radio, "Calciomercato Live");
        assertEquals(ProgrammaActivity.class.getName(), programma.getComponent().getClassName());
        assertEquals("103", programma.getStringExtra("ida"));
        assertEquals(2, programma.getIntExtra("podcast", 0));
    }

    @Test
    public void brandHomeShowsTheProgrammeOnAir() throws Exception {
        // A second early: at the instant a programme starts on the minute, none is on air.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.SECOND, -1);
        RadioBrandActivity brand = Robolectric.buildActivity(RadioBrandActivity.class).setup().get();
        TextView title = brand.findViewById(R.id.title);
        until(() -> title.length() > 0);
        // The programme on air while the screen loaded; where it changed meanwhile, either one or
        // none.
        String then = onAir(before), now = onAir(Calendar.getInstance());
        // Example: before is Tuesday 12:59:59, giving "Buongiorno TMW", and now is 13:00:01,
        // giving "Calciomercato Live"; the title may then be either one or the radio subtitle.
        List<String> onAir = then.equals(now) ? List.of(now) : List.of(then, now, "La radio del calcio");
        assertTrue(title.getText() + " not in " + onAir, onAir.contains(title.getText().toString()));

        shadowOf(brand).clickMenuItem(R.id.menu_palin);
        Intent palinsesto = shadowOf(brand).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), palinsesto.getComponent().getClassName());
        assertTrue(palinsesto.getBooleanExtra("isPalinsesto", false));
    }

    @Test
    public void programmeShowsDescriptionAndPodcasts() throws Exception {
        Intent intent = click(schedule(null), "Calciomercato Live");
        ProgrammaActivity programma = Robolectric.buildActivity(ProgrammaActivity.class, intent).setup().get();
        // The programme screen opens on page 1, the podcasts, with the description on page 0.
        assertEquals(1, programma.mViewPager.getCurrentItem());
        RecyclerView podcasts = page(programma.mViewPager, 1);
        until(() -> titles(podcasts).contains("Calciomercato Live, le trattative di martedì"));
        // Three rows: the header plus the two podcasts that the schedule row's podcast extra
        // counted.
        assertEquals(3, titles(podcasts).size());

        // A podcast row opens its audio; the programme's header row has no tap.
        podcasts.getChildAt(0).performClick();
        // The header row starts nothing, so no intent is recorded.
        assertEquals(null, shadowOf(programma).getNextStartedActivity());
        podcasts.getChildAt(2).performClick();
        Intent audio = shadowOf(programma).getNextStartedActivity();
        // The podcast is handed on as a VIEW intent with an audio MIME type, not played by the
        // radio service.
        assertEquals(Intent.ACTION_VIEW, audio.getAction());
        assertEquals("https://tmw.radio.v1.streaming.example/podcast/9012.wav", audio.getDataString());
        assertEquals("audio/*", audio.getType());

        RecyclerView description = page(programma.mViewPager, 0);
        until(() -> titles(description).contains("Trattative in diretta"));
        TextView longDescription = description.getChildAt(0).findViewById(R.id.description);
        assertEquals("Tutte le trattative del giorno con i nostri inviati.", longDescription.getText().toString());
        // The description page holds its header row alone, with no empty-result row.
        assertEquals(1, description.getAdapter().getItemCount());
    }

    @Test
    public void buttonsDriveTheServicePlayer() throws Exception {
        Player player = service.get().session.getPlayer();

        // The schedule of today writes the playlist, which replaces the fallback stream.
        RadioActivity radio = schedule(null);
        // Waits for both conditions: the screen's controller has connected, and the service player
        // holds the playlist item ending in /onair.wav.
        until(() -> radio.mediaController != null && player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/onair.wav"));

        // What the screen shows at each change, seen after the screen's own listener has run.
        TextView status = radio.findViewById(R.id.status_media3);
        View bar = radio.findViewById(R.id.barre_media3);
        List<String> seen = new ArrayList<>();
        // Each entry pairs a state with the status label, such as the buffering state with
        // "Buffering...", and each playing change with the bar's visibility.
        radio.mediaController.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                seen.add(state + ":" + status.getText());
            }

            @Override
            public void onIsPlayingChanged(boolean playing) {
                seen.add("playing " + playing + ", bar " + (bar.getVisibility() == View.VISIBLE));
            }
        });
        radio.findViewById(R.id.player_media3_play_button).performClick();
        until(() -> seen.contains("playing true, bar true"));
        assertTrue(seen.toString(), seen.contains(Player.STATE_BUFFERING + ":Buffering..."));
        assertTrue(seen.toString(), seen.contains(Player.STATE_READY + ":"));
        // A volume change leaves the stream on (stopped, the player would be idle).
        radio.mediaController.setVolume(0.5f);
        // The volume travels from the controller to the session asynchronously, so the test waits
        // on the service's player.
        until(() -> player.getVolume() == 0.5f);
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());

        radio.findViewById(R.id.player_media3_stop_button).performClick();
        // Both sides must report idle, since the controller's state follows the session player's
        // state only after a round trip.
        until(() -> player.getPlaybackState() == Player.STATE_IDLE && radio.mediaController.getPlaybackState() == Player.STATE_IDLE);
        assertEquals("", status.getText().toString());
        // Once stopped, the status label is cleared and the bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * A screen started again keeps one connection; its controller's media item, before any
     * browser asked for the children, starts the stream.
     */
    @Test
    public void restartedScreenSetsTheStream() throws Exception {
        Player player = service.get().session.getPlayer();
        ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class)).setup();
        until(() -> screen.get().mediaController != null && player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/onair.wav"));
        MediaController first = screen.get().mediaController;
        // The session's controller count before the restart; an equal count afterwards shows the
        // new connection replaced the old one instead of adding to it.
        int connected = service.get().session.getConnectedControllers().size();
        // A stop and start makes the screen build a new controller, so the wait asks for a
        // different instance with the same count.
        screen.stop().start();
        until(() -> screen.get().mediaController != first
                && service.get().session.getConnectedControllers().size() == connected);

        // The tone may end between two looks, so each start of playback is recorded.
        List<Boolean> playing = new ArrayList<>();
        // The listener sits on the service's player, not the controller, so it records the
        // player's own transitions.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                playing.add(isPlaying);
            }
        });
        // The same item is set again through the new controller; playback starting shows that this
        // item alone starts the stream.
        screen.get().mediaController.setMediaItem(player.getCurrentMediaItem());
        until(() -> playing.contains(true));
    }

    @Test
    public void browserGetsTheStreamBeforeTheChildren() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListenableFuture<MediaBrowser> connecting = new MediaBrowser.Builder(app,
                new SessionToken(app, new ComponentName(app, RadioServiceMedia3.class))).buildAsync();
        // buildAsync connects on another thread, so the test waits until the future is done before
        // calling get().
        until(connecting::isDone);
        // The "radio" item is asked for directly, with no children requested first.
        ListenableFuture<LibraryResult<MediaItem>> item = connecting.get().getItem("radio");
        until(item::isDone);
        assertEquals(LibraryResult.RESULT_SUCCESS, item.get().resultCode);
        assertTrue(item.get().value.mediaMetadata.isPlayable);
        // Releasing the browser drops its connection before tearDown destroys the service.
        connecting.get().release();
    }

    @Test
    public void failingFeedShowsTheErrorAndKeepsTheDefaultStream() throws Exception {
        // With the "radio" feed failing, the list shows the connection-error row and the player
        // keeps the radio_stream URI.
        feeds.failing.add("radio");
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class)).setup().get();
        RecyclerView list = page(radio.mViewPager, radio.mViewPager.getCurrentItem());
        until(() -> titles(list).contains(radio.getString(R.string.error_connection)));
        assertEquals(radio.getString(R.string.radio_stream),
                service.get().session.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
