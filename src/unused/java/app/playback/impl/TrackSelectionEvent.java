/*
 * Wraps a TrackSelectionParameters value for delivery through a ListenerSet, where every kind
 * calls onTrackSelectionParametersChanged with it. It can also be delivered through
 * SessionEvent.apply, whose call takes no arguments, so the parameters are not passed on there.
 */
package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

import app.dispatch2.SessionEvent;

public final class TrackSelectionEvent implements ListenerSet.Event, SessionEvent {
    public final int kind;
    public final TrackSelectionParameters parameters;

    /**
     * Takes kind first, unlike the other event classes here, and the kind does not change which
     * callback runs.
     */
    public TrackSelectionEvent(int kind, TrackSelectionParameters parameters) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public void apply(androidx.media3.session.n0_2 callback, int seq) {
        callback.j();
    }

    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
            default:
                ((Player.Listener) o).onTrackSelectionParametersChanged(this.parameters);
                return;
        }
    }
}
