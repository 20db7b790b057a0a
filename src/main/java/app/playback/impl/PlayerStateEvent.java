/*
 * Holds one PlaybackInfo and a kind code, and when a ListenerSet delivers the event it casts each
 * listener to Player.Listener and calls the one callback the kind selects. The value is read from
 * the stored PlaybackInfo at the moment invoke runs. Kinds 0 to 7 each map to a fixed callback,
 * and kind 6 fires two.
 */
package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int kind;
    public final PlaybackInfo state;

    /**
     * The kind picks the callback in invoke. state must be non-null, and for kind 5 its
     * trackSelectorResult must be set too, because invoke dereferences both.
     */
    public PlayerStateEvent(PlaybackInfo state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((Player.Listener) o).onPlaybackSuppressionReasonChanged(this.state.playbackSuppressionReason);
                return;
            case 1:
                ((Player.Listener) o).onIsPlayingChanged(this.state.isPlaying());
                return;
            case 2:
                ((Player.Listener) o).onPlaybackParametersChanged(this.state.playbackParameters);
                return;
            case 3:
                ((Player.Listener) o).onPlayerErrorChanged(this.state.playbackError);
                return;
            case 4:
                ((Player.Listener) o).onPlayerError(this.state.playbackError);
                return;
            case 5:
                ((Player.Listener) o).onTracksChanged(this.state.trackSelectorResult.tracks);
                return;
            // Kind 6 calls both loading callbacks with the same flag, so a listener is notified
            // through whichever of the two it overrides.
            case 6:
                ((Player.Listener) o).onLoadingChanged(this.state.loading);
                ((Player.Listener) o).onIsLoadingChanged(this.state.loading);
                return;
            case 7:
                ((Player.Listener) o).onPlayerStateChanged(this.state.playWhenReady, this.state.playbackState);
                return;
            // Kind 8 and any unlisted kind, for example 9 or -1, fall through to
            // onPlaybackStateChanged.
            case 8:
            default:
                ((Player.Listener) o).onPlaybackStateChanged(this.state.playbackState);
        }
    }
}
