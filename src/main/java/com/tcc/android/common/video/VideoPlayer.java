package com.tcc.android.common.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The surface that shows the content and the ads, played by a media3 ExoPlayer. Its events go to
 * the registered PlayerCallbacks.
 */
public class VideoPlayer extends SurfaceView implements Player.Listener {

    /** Playback events of the player. */
    public interface PlayerCallback {
        void onPlay();
        void onPause();
        void onResume();
        void onCompleted();
        void onError();
        void onPrepared();
    }

    public final List<PlayerCallback> callbacks = new ArrayList<PlayerCallback>();
    public ExoPlayer player;
    /** Set by pause(), so the next play() is reported as a resume. */
    public boolean paused;
    /** Set when the current video is ready, so onPrepared is reported once per video. */
    public boolean prepared;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPlayerCallback(PlayerCallback callback) {
        callbacks.add(callback);
    }

    /** Loads a video; it starts with play(). */
    public void setVideoPath(String url) {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(this);
            player.setVideoSurfaceView(this);
        }
        paused = false;
        prepared = false;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    public void play() {
        if (player == null) return;
        boolean resumed = paused;
        paused = false;
        player.play();
        for (PlayerCallback callback : callbacks) {
            if (resumed) callback.onResume(); else callback.onPlay();
        }
    }

    public void pause() {
        if (player == null) return;
        paused = true;
        player.pause();
        for (PlayerCallback callback : callbacks) {
            callback.onPause();
        }
    }

    public void stopPlayback() {
        if (player != null) player.stop();
    }

    public void seekTo(int positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            for (PlayerCallback callback : callbacks) callback.onPrepared();
        }
        if (state == Player.STATE_ENDED) {
            for (PlayerCallback callback : callbacks) callback.onCompleted();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        for (PlayerCallback callback : callbacks) callback.onError();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player's threads end with the screen.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDetachedFromWindow();
    }
}
