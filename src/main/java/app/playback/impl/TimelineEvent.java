package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class TimelineEvent implements ListenerSet.Event {
    public final int kind;
    public final PlaybackInfo state;
    public final int reason;

    /**
     * state is read when invoke runs, not when the event is built.
     */
    public TimelineEvent(int reason, int kind, PlaybackInfo state) {
        this.kind = kind;
        this.state = state;
        this.reason = reason;
    }

    @Override
    public void invoke(Object o) {
        // reason is passed as the change reason to either callback. Kind 1 and any other report
        // playWhenReady.
        switch (this.kind) {
            case 0:
                ((Player.Listener) o).onTimelineChanged(this.state.timeline, this.reason);
                return;
            case 1:
            default:
                ((Player.Listener) o).onPlayWhenReadyChanged(this.state.playWhenReady, this.reason);
        }
    }
}
