/*
 * Pairs a timeline with a uid for TimelineUidProvider; the uid is fixed at construction, while the
 * timeline is a plain field that can be replaced.
 */
package app.playback.impl;

import androidx.media3.common.Timeline;

public final class TimelineWithUid implements TimelineUidProvider {
    public final Object uid;
    public Timeline timeline;

    public TimelineWithUid(Timeline timeline, Object uid) {
        this.uid = uid;
        this.timeline = timeline;
    }

    @Override
    public final Timeline getTimeline() {
        return timeline;
    }

    @Override
    public final Object getUid() {
        return uid;
    }
}
