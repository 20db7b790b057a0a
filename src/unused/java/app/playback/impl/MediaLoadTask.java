/*
 * A Runnable posted by MediaSourceEventForwarder that replays an upstream-discarded event (kind 0)
 * or a downstream-format-changed event (kind 1 or any other) on the playlist host's eventListener,
 * using the mapped window index and period id.
 */
package app.playback.impl;

import android.util.Pair;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaLoadTask implements Runnable {
    public final int kind;
    public final MediaSourceEventForwarder owner;
    public final Pair windowAndPeriod;
    public final MediaLoadData loadData;

    public MediaLoadTask(MediaSourceEventForwarder owner, Pair windowAndPeriod, MediaLoadData loadData, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.windowAndPeriod = windowAndPeriod;
        this.loadData = loadData;
    }

    @Override
    public void run() {
        switch(this.kind) {
            case 0: {
                // Upstream discards require a period, so a null period id fails here in
                // checkNotNull. resolvePeriod keeps the id null when it was given null.
                this.owner.parent.eventListener.onUpstreamDiscarded(((Integer)this.windowAndPeriod.first).intValue(), Assertions.checkNotNull(((MediaSource.MediaPeriodId)this.windowAndPeriod.second)), this.loadData);
                return;
            }
            default: {
                this.owner.parent.eventListener.onDownstreamFormatChanged(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second), this.loadData);
                return;
            }
        }
    }
}
