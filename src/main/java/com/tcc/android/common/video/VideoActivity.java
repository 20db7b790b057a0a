/*
 * Fullscreen screen that hosts the video fragment. It turns on the action-bar overlay and
 * fullscreen window flags, then inflates its layout. It copies the intent's URL, description, page
 * and ad flag into static fields and passes them to the fragment's loadVideo, which starts the
 * pre-roll request and playback.
 */
package com.tcc.android.common.video;

import android.os.Bundle;
import android.view.Window;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.tmw.R;

public class VideoActivity extends TCCActionBarActivity implements VideoFragment.OnVideoFragmentViewCreatedListener {

    /**
     * These fields are static, so each onCreate overwrites them for every instance.
     */
    public static String videoUrl;
    public static String videoDescription;
    public static String videoPage;
    public static boolean advEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* Let the action bar overlay the content */
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_player_activity);
        this.initToolbar(savedInstanceState, true);
        videoUrl         = getIntent().getExtras().getString("url_video");
        videoDescription = getIntent().getExtras().getString("url_desc");
        videoPage        = getIntent().getExtras().getString("pagina");
        // Bundle.getBoolean returns false when the "adv" extra is absent, so the true initializer
        // does not survive onCreate.
        advEnabled       = getIntent().getExtras().getBoolean("adv");
        // Get a reference to the video fragment.
        VideoFragment videoFragment =
                (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.videoFregment);
        // Load the content and ad videos.
        if (videoFragment != null) {
            videoFragment.loadVideo(videoUrl, videoDescription, videoPage, advEnabled);
        }
    }

    /**
     * The fragment's onAttach throws unless the activity implements this listener, so the activity
     * must keep this method even though it does nothing.
     */
    @Override
    public void onVideoFragmentViewCreated() {
    }
}
