/*
 * A Runnable posted by MediaSourceEventForwarder that replays a load-started, load-completed or
 * load-canceled event on the playlist host's eventListener. The window index and period id were
 * already mapped by resolvePeriod, and the load info and data pass through unchanged.
 */
package app.playback.impl;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

public final class LoadEventTask implements Runnable {
    public final int kind;
    public final MediaSourceEventForwarder owner;
    public final Pair windowAndPeriod;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData loadData;

    public LoadEventTask(MediaSourceEventForwarder owner, Pair windowAndPeriod, LoadEventInfo loadInfo, MediaLoadData loadData, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.windowAndPeriod = windowAndPeriod;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override
    public void run() {
        // Kind 0 reports a completed load and kind 1 a canceled one. Kind 2, which onLoadStarted
        // posts, and any other kind report a started load.
        switch(this.kind) {
            case 0: {
                // Unboxing the first element would throw NullPointerException if it were null, but
                // resolvePeriod always fills it with the shifted index.
                this.owner.parent.eventListener.onLoadCompleted(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second), this.loadInfo, this.loadData);
                return;
            }
            case 1: {
                this.owner.parent.eventListener.onLoadCanceled(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second), this.loadInfo, this.loadData);
                return;
            }
            default: {
                this.owner.parent.eventListener.onLoadStarted(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second), this.loadInfo, this.loadData);
                return;
            }
        }
    }
}
