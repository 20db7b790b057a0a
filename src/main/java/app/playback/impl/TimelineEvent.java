package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class TimelineEvent implements ListenerSet.Event {
    public final int kind;
    public final PlaybackInfo holder;
    public final int index;

    /**
     * holder is read when invoke runs, not when the event is built.
     */
    public TimelineEvent(int index, int kind, PlaybackInfo holder) {
        this.kind = kind;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void invoke(Object o) {
        // index is passed as the change reason to either callback. Kind 1 and any other report
        // playWhenReady.
        switch (this.kind) {
            case 0:
                ((Player.Listener) o).onTimelineChanged(this.holder.timeline, this.index);
                return;
            case 1:
            default:
                ((Player.Listener) o).onPlayWhenReadyChanged(this.holder.playWhenReady, this.index);
        }
    }
}
