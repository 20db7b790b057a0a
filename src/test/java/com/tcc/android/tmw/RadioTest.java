package com.tcc.android.tmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** J11-J14: the radio's schedule, brand home, programme with podcasts and playback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RadioTest {

    /** Runs the main looper while background loads and the player work, until done holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the title views of the rows in a list. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    static RecyclerView page(androidx.viewpager.widget.ViewPager pager, int position) {
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, position);
        return f.getView().findViewById(R.id.recycler_view);
    }

    static boolean weekend() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /** The schedule opened on today's page, showing a programme row with podcasts. */
    static RadioActivity schedule(Intent intent) throws InterruptedException {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class);
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        RecyclerView list = page(radio.mViewPager, radio.mViewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(2000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("DBG items " + list.getAdapter().getItemCount() + " children " + list.getChildCount() + " h " + list.getHeight() + " " + titles(list)
          + " " + ((com.tcc.android.common.TCCRecyclerViewAdapter) list.getAdapter()).getItems());
        until(() -> titles(list).contains("Calciomercato Live"));
        return radio;
    }

    /** Clicks the row with the given title and returns the screen it starts. */
    static Intent click(RadioActivity radio, String title) {
        RecyclerView list = page(radio.mViewPager, radio.mViewPager.getCurrentItem());
        list.getChildAt(titles(list).indexOf(title)).performClick();
        return shadowOf(radio).getNextStartedActivity();
    }

    @Test
    public void drawerOpensTodaysSchedule() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.menu_radio, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            RadioActivity radio = schedule(shadowOf(main).getNextStartedActivity());
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            assertEquals(new DateFormatSymbols().getShortWeekdays()[day],
                    radio.mViewPager.getAdapter().getPageTitle(radio.mViewPager.getCurrentItem()));
            List<String> rows = titles(page(radio.mViewPager, radio.mViewPager.getCurrentItem()));
            assertTrue(rows.toString(), rows.contains(weekend() ? "Serata di campionato" : "Fuorigioco"));

            Intent programma = click(radio, "Calciomercato Live");
            assertEquals(ProgrammaActivity.class.getName(), programma.getComponent().getClassName());
            assertEquals("103", programma.getStringExtra("ida"));
            assertEquals(2, programma.getIntExtra("podcast", 0));
        }
    }

    @Test
    public void brandHomeShowsTheProgrammeOnAir() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            RadioBrandActivity brand = Robolectric.buildActivity(RadioBrandActivity.class).setup().get();
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            String onAir = hour < 7 ? "Notte TMW" : hour < 13 ? (weekend() ? "Weekend TMW" : "Buongiorno TMW")
                    : hour < 20 ? "Calciomercato Live" : now.get(Calendar.MINUTE) == 59 && hour == 23 ? "La radio del calcio"
                    : weekend() ? "Serata di campionato" : "Fuorigioco";
            TextView title = brand.findViewById(R.id.title);
            until(() -> onAir.equals(title.getText().toString()));

            shadowOf(brand).clickMenuItem(R.id.menu_palin);
            Intent palinsesto = shadowOf(brand).getNextStartedActivity();
            assertEquals(RadioActivity.class.getName(), palinsesto.getComponent().getClassName());
            assertTrue(palinsesto.getBooleanExtra("isPalinsesto", false));
        }
    }

    @Test
    public void programmeShowsDescriptionAndPodcasts() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            Intent intent = click(schedule(null), "Calciomercato Live");
            ProgrammaActivity programma = Robolectric.buildActivity(ProgrammaActivity.class, intent).setup().get();
            assertEquals(1, programma.mViewPager.getCurrentItem());
            RecyclerView podcasts = page(programma.mViewPager, 1);
            until(() -> titles(podcasts).contains("Calciomercato Live, le trattative di martedì"));
            assertEquals(3, titles(podcasts).size());

            RecyclerView description = page(programma.mViewPager, 0);
            until(() -> titles(description).contains("Trattative in diretta"));
            TextView longDescription = description.getChildAt(0).findViewById(R.id.description);
            assertEquals("Tutte le trattative del giorno con i nostri inviati.", longDescription.getText().toString());
        }
    }

    @Test
    public void buttonsDriveTheServicePlayer() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            Application app = RuntimeEnvironment.getApplication();
            ServiceController<RadioServiceMedia3> service = Robolectric.buildService(RadioServiceMedia3.class).create();
            ComponentName name = new ComponentName(app, RadioServiceMedia3.class);
            shadowOf(app).setComponentNameAndServiceForBindService(name,
                    service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)));
            Player player = service.get().session.getPlayer();

            // The schedule of today writes the playlist, which replaces the fallback stream.
            RadioActivity radio = schedule(null);
            until(() -> radio.mediaController != null && player.getCurrentMediaItem() != null
                    && player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/onair.wav"));

            TextView status = radio.findViewById(R.id.status_media3);
            List<String> seen = new ArrayList<>();
            radio.mediaController.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    seen.add(state + ":" + status.getText());
                }
            });
            radio.findViewById(R.id.player_media3_play_button).performClick();
            until(() -> seen.contains(Player.STATE_READY + ":"));
            assertTrue(seen.toString(), seen.contains(Player.STATE_BUFFERING + ":Buffering..."));
            until(() -> radio.findViewById(R.id.barre_media3).getVisibility() == View.VISIBLE);

            radio.findViewById(R.id.player_media3_stop_button).performClick();
            until(() -> player.getPlaybackState() == Player.STATE_IDLE && radio.mediaController.getPlaybackState() == Player.STATE_IDLE);
            assertEquals("", status.getText().toString());
            assertEquals(View.GONE, radio.findViewById(R.id.barre_media3).getVisibility());
            service.destroy();
        }
    }
}
