/*
 * Builds the video player screen and wires it to a VideoAdController. onCreateView inflates the
 * layout, creates the controller with an on-screen log writer, and then notifies the host
 * activity. loadVideo then gives the content URL to the player and requests a pre-roll ad, falling
 * back to resuming the content. onPause and onResume save and restore the content position, and
 * pause or resume the IMA ads only while an ad is shown.
 */
package com.tcc.android.common.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tcc.android.tmw.R;

import support.LogTextWriter;

public class VideoFragment extends Fragment {

    public VideoAdController adController;
    // Activities that use this fragment must implement this interface.
    public interface OnVideoFragmentViewCreatedListener {
        void onVideoFragmentViewCreated();
    }

    public OnVideoFragmentViewCreatedListener viewCreatedListener;

    /**
     * Loads content and ad videos.
     */
    public void loadVideo(String url, String description, String videoPage, boolean advEnabled) {
        // Before onCreateView has run there is no controller, so the call is silently dropped.
        if (adController == null) {
            return;
        }

        VideoPlayerWithAdPlayback player = adController.playerView;
        // The path is set before ads are requested because requestAds may resume the content at
        // once when no ad tag URL is found; videoPage becomes requestAds' description, the banner
        // section.
        player.setContentVideoPath(url);
        // Request the pre-roll ad; without one the content is resumed.
        adController.requestAds(url, videoPage, advEnabled);
    }

    public RelativeLayout containerLayout;

    /**
     * Every direct child of containerLayout except the video container is set to GONE when
     * entering fullscreen and to VISIBLE when leaving; the video container itself is never
     * touched.
     */
    public void makeFullscreen(boolean enterFullscreen) {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View v = containerLayout.getChildAt(i);
            if (v.getId() != R.id.videoContainer) {
                if (enterFullscreen) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            // The cast fails fast if the host activity lacks the listener, and the rethrown
            // exception names the required interface.
            viewCreatedListener = (OnVideoFragmentViewCreatedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement "
                    + OnVideoFragmentViewCreatedListener.class.getName());
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_player_fragment, container, false);
        VideoPlayerWithAdPlayback videoPlayerWithAdPlayback =
                (VideoPlayerWithAdPlayback) view.findViewById(R.id.videoPlayerWithAdPlayback);
        View videoContainer = view.findViewById(R.id.videoContainer);
        containerLayout = view.findViewById(R.id.videoExampleLayout);
        // Create the log writer
        TextView logText = (TextView) view.findViewById(R.id.logText);
        ScrollView logScroll = (ScrollView) view.findViewById(R.id.logScroll);
        LogTextWriter logger = new LogTextWriter(this, logText, logScroll, 20);
        // Pass the logger into our video ad handler, so logs can be written to UI.
        adController = new VideoAdController(getActivity(), videoPlayerWithAdPlayback, videoContainer, logger);
        // The listener runs only after adController exists, so the activity can safely call
        // loadVideo from it.
        if (viewCreatedListener != null) {
            viewCreatedListener.onVideoFragmentViewCreated();
        }
        return view;
    }

    @Override public void onPause() {
        // Pause our IMA video ads when the app is closed.
        if (adController != null) {
            VideoPlayerWithAdPlayback player = adController.playerView;
            player.savePosition();
            // The content position is always saved, but the ads manager is paused only when one
            // has been loaded and an ad is on screen.
            if (adController.adsManager != null && player.getIsAdDisplayed()) {
                adController.adsManager.pause();
            }
        }
        super.onPause();
    }

    @Override public void onResume() {
        // Resume our IMA video ads when the app is opened.
        if (adController != null) {
            VideoPlayerWithAdPlayback player = adController.playerView;
            player.restorePosition();
            if (adController.adsManager != null && player.getIsAdDisplayed()) {
                adController.adsManager.resume();
            }
        }
        super.onResume();
    }
}
