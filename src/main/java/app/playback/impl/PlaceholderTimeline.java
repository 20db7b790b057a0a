/*
 * Wraps another Timeline and rewrites each period it returns so it is marked as a placeholder,
 * asking the wrapped timeline for that period's window to choose between the live and non-live
 * case.
 */
package app.playback.impl;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class PlaceholderTimeline extends ForwardingTimeline {
    /**
     * Scratch window that is overwritten on every getPeriod call just to read the live flag.
     */
    public final Timeline.Window window = new Timeline.Window();

    public PlaceholderTimeline(Timeline timeline) {
        super(timeline);
    }

    // Every period is reported as a placeholder; live ones also lose their ad state.
    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        Timeline.Period result = super.getPeriod(periodIndex, period, setIds);
        if (super.getWindow(result.windowIndex, this.window).isLive()) {
            result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
