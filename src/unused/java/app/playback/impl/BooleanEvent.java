/*
 * Holds one boolean and a kind code and serves three dispatch paths: invoke sends the flag to
 * player listeners, accept sends it to a SessionControllerListener, and apply calls a session
 * callback. invoke handles kinds 0 to 4 and accept handles 7 to 9, each with its own default
 * branch, so the kind chosen at construction decides which path gives a meaningful call.
 */
package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import app.dispatch2.SessionControllerListener;
import app.dispatch2.SessionEvent;

public final class BooleanEvent implements ListenerSet.Event, SessionEvent, Consumer,
        tv.teads.android.exoplayer2.util.ListenerSet.Event {
    public final int kind;
    public final boolean enabled;

    public BooleanEvent(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public void invoke(Object o) {
        // Kinds 0 and 2 both call onSkipSilenceEnabledChanged, and kinds 1 and 3 both call
        // onShuffleModeEnabledChanged on a media3 Player.Listener. Kind 4 and any other kind,
        // including 7 to 9, cast to the tv.teads exoplayer2 EventListener, so the listener must be
        // of that type.
        switch (this.kind) {
            case 0:
                ((Player.Listener) o).onSkipSilenceEnabledChanged(this.enabled);
                return;
            case 1:
                ((Player.Listener) o).onShuffleModeEnabledChanged(this.enabled);
                return;
            case 2:
                ((Player.Listener) o).onSkipSilenceEnabledChanged(this.enabled);
                return;
            case 3:
                ((Player.Listener) o).onShuffleModeEnabledChanged(this.enabled);
                return;
            case 4:
            default:
                ((tv.teads.android.exoplayer2.Player.EventListener) o)
                        .onShuffleModeEnabledChanged(this.enabled);
                return;
        }
    }

    @Override
    public void accept(Object o) {
        // Kind 7 sets shuffle mode and kind 8 sets playWhenReady. Kind 9 and any other kind,
        // including 0 to 4, set device mute, with the flag as the new value.
        switch (this.kind) {
            case 7:
                ((SessionControllerListener) o).setShuffleModeEnabled(this.enabled);
                return;
            case 8:
                ((SessionControllerListener) o).setPlayWhenReady(this.enabled);
                return;
            case 9:
            default:
                ((SessionControllerListener) o).setDeviceMuted(this.enabled);
        }
    }

    @Override
    public void apply(androidx.media3.session.n0_2 callback, int seq) {
        callback.h();
    }
}
