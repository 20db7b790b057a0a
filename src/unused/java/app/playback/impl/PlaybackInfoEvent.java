/*
 * Serves a player object in three roles. As a ListenerSet event it reports playlist metadata (kind
 * 0) or available commands (any other kind). As an iteration-finished event it wraps the collected
 * flags in Player.Events and calls onEvents. As an internal playback-info listener it wraps each
 * update in a PlaybackInfoRunnable and posts it.
 */
package app.playback.impl;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayerImplInternal$PlaybackInfoUpdate;
import androidx.media3.exoplayer.ExoPlayerImplInternal$PlaybackInfoUpdateListener;

import app.callbacks.PlaybackInfoRunnable;

public final class PlaybackInfoEvent implements ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        ExoPlayerImplInternal$PlaybackInfoUpdateListener {
    public final int kind;
    public final androidx.media3.exoplayer.c_2 player;

    public PlaybackInfoEvent(androidx.media3.exoplayer.c_2 player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void invoke(Object o, FlagSet flags) {
        // A new Events object is built for each listener, wrapping the flags gathered during that
        // iteration.
        Player.Events events = new Player.Events(flags);
        ((Player.Listener) o).onEvents(this.player.e, events);
    }

    @Override
    public void onPlaybackInfoUpdate(ExoPlayerImplInternal$PlaybackInfoUpdate update) {
        // The update is not applied on the calling thread; it is wrapped with kind 11 and posted,
        // so it is handled later.
        this.player.h.post(new PlaybackInfoRunnable(11, this.player, update));
    }

    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((Player.Listener) o).onPlaylistMetadataChanged(this.player.Q);
                return;
            default:
                ((Player.Listener) o).onAvailableCommandsChanged(this.player.O);
                return;
        }
    }
}
