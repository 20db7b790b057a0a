/*
 * Robolectric tests of VideoActivity playing a clip with and without a pre-roll ad, each while a
 * FeedServer is open. play builds the activity from an intent that carries the clip URL, a
 * description, a page name and the adv flag. The tests then poll the VideoPlayerWithAdPlayback
 * view with HomeTest.waitFor until its player holds the content URL in STATE_ENDED. The ad test
 * also checks the order of the ad events in the activity's log text. With the vast feed failing,
 * the content must still play to its end.
 */
package com.tcc.android.tmw;

import static com.tcc.android.tmw.HomeTest.texts;
import static com.tcc.android.tmw.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.Player;
import com.tcc.android.common.video.VideoActivity;
import com.tcc.android.common.video.VideoPlayerWithAdPlayback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the video player with its pre-roll. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    static final String CONTENT = "https://tmw.media.v1.api.example/clip/v2.wav";
    static final String AD = "https://tmw.media.v1.api.example/clip/ad.wav";

    static VideoActivity play(boolean adv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url_video", CONTENT).putExtra("url_desc", "Intervista all'allenatore")
                .putExtra("pagina", "video").putExtra("adv", adv);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    /** The URL the player has loaded. */
    static String playing(VideoPlayerWithAdPlayback view) {
        // Null while the player has not been created or holds no media item, so polls keep waiting
        // instead of throwing.
        Player player = view.videoPlayer.player;
        return player == null || player.getCurrentMediaItem() == null ? null
                : player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static boolean ended(VideoPlayerWithAdPlayback view) {
        // Only the content URL counts, so an ad that reaches STATE_ENDED does not end the wait.
        return CONTENT.equals(playing(view)) && view.videoPlayer.player.getPlaybackState() == Player.STATE_ENDED;
    }

    @Test
    public void withoutAdsTheContentStartsAtOnce() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            VideoActivity activity = play(false);
            VideoPlayerWithAdPlayback view = activity.findViewById(R.id.videoPlayerWithAdPlayback);
            assertEquals(CONTENT, playing(view));
            waitFor(() -> ended(view));
            // The progress view is hidden once the content has ended.
            assertEquals(View.GONE, view.progressView.getVisibility());
        }
    }

    @Test
    public void thePrerollPlaysFirstThenTheContentResumes() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            VideoActivity activity = play(true);
            VideoPlayerWithAdPlayback view = activity.findViewById(R.id.videoPlayerWithAdPlayback);
            // The ad URL and its label are checked only after the adDisplayed flag is set.
            waitFor(() -> view.adDisplayed);
            assertEquals(AD, playing(view));
            assertTrue(texts(view.adUiContainer).contains("Ad"));
            waitFor(() -> ended(view));
            assertFalse(view.adDisplayed);
            assertFalse(texts(view.adUiContainer).contains("Ad"));
            String log = ((TextView) activity.findViewById(R.id.logText)).getText().toString();
            // indexOf gives -1 for an absent event, so the pause must be logged, and a missing
            // resume also fails the check.
            int pause = log.indexOf("Event: CONTENT_PAUSE_REQUESTED");
            assertTrue(log, pause >= 0 && pause < log.indexOf("Event: CONTENT_RESUME_REQUESTED"));
        }
    }

    @Test
    public void aFailingAdRequestPlaysTheContent() throws Exception {
        try (FeedServer feeds = new FeedServer()) {
            // With the vast feed failing, the log must show Ad Error while the content still plays
            // to its end.
            feeds.failing.add("vast");
            VideoActivity activity = play(true);
            VideoPlayerWithAdPlayback view = activity.findViewById(R.id.videoPlayerWithAdPlayback);
            waitFor(() -> ended(view));
            assertTrue(((TextView) activity.findViewById(R.id.logText)).getText().toString().contains("Ad Error"));
        }
    }
}
