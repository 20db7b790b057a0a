/*
 * A Runnable that replays one load-error event on a listener. It is built from untyped fields
 * whose meaning depends on kind: first and second are cast to different types in each branch, and
 * info and data are the load info and media load data of the matching library. Kind 0 serves
 * MediaSourceEventForwarder, 1 the media3 EventDispatcher, 2 the com.google exoplayer2 dispatcher
 * and any other kind the tv.teads one. The caller must pass objects that match the kind, or run
 * throws ClassCastException.
 */
package app.playback.impl;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorTask implements Runnable {
    public final int kind;

    /**
     * For kind 0 this is the forwarder. For any other kind it is an EventDispatcher whose
     * windowIndex and mediaPeriodId are reported.
     */
    public final Object first;
    /**
     * For kind 0 this is a Pair of the translated window index and period id. For any other kind
     * it is the listener to notify.
     */
    public final Object second;
    public final Object info;
    public final Object data;
    public final IOException error;
    /**
     * Passed through unchanged, and tells the listener whether the load ended by cancellation.
     */
    public final boolean wasCanceled;

    public LoadErrorTask(Object first, Object second, Object info, Object data, IOException error, boolean wasCanceled, int kind) {
        super();
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.info = info;
        this.data = data;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        switch(this.kind) {
            case 0: {
                // Delivers to the forwarder's parent eventListener rather than to second. The Pair
                // must hold an Integer and a MediaPeriodId, as resolvePeriod builds it.
                MediaSourceEventForwarder forwarder = (MediaSourceEventForwarder) this.first;
                Pair windowAndPeriod = (Pair) this.second;
                LoadEventInfo info = (LoadEventInfo) this.info;
                MediaLoadData data = (MediaLoadData) this.data;
                forwarder.parent.eventListener.onLoadError((Integer) windowAndPeriod.first, (MediaSource.MediaPeriodId) windowAndPeriod.second, info, data, this.error, this.wasCanceled);
                return;
            }
            case 1: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener listener = (MediaSourceEventListener) this.second;
                LoadEventInfo info = (LoadEventInfo) this.info;
                MediaLoadData data = (MediaLoadData) this.data;
                // The window index and period id come from the dispatcher's own fields, not from
                // the listener.
                listener.onLoadError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, info, data, this.error, this.wasCanceled);
                return;
            }
            case 2: {
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher eventDispatcher = (com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.first;
                com.google.android.exoplayer2.source.MediaSourceEventListener listener = (com.google.android.exoplayer2.source.MediaSourceEventListener)this.second;
                com.google.android.exoplayer2.source.LoadEventInfo loadEventInfo = (com.google.android.exoplayer2.source.LoadEventInfo)this.info;
                com.google.android.exoplayer2.source.MediaLoadData mediaLoadData = (com.google.android.exoplayer2.source.MediaLoadData)this.data;
                // Unlike the other branches, this hands all six values to a static method of the
                // dispatcher class instead of calling the listener here.
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.b(eventDispatcher, listener, loadEventInfo, mediaLoadData, this.error, this.wasCanceled);
                return;
            }
            default: {
                tv.teads.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher eventDispatcher = (tv.teads.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher)this.first;
                tv.teads.android.exoplayer2.source.MediaSourceEventListener listener = (tv.teads.android.exoplayer2.source.MediaSourceEventListener)this.second;
                tv.teads.android.exoplayer2.source.LoadEventInfo loadEventInfo = (tv.teads.android.exoplayer2.source.LoadEventInfo)this.info;
                tv.teads.android.exoplayer2.source.MediaLoadData mediaLoadData = (tv.teads.android.exoplayer2.source.MediaLoadData)this.data;
                // Same shape as kind 1, but with the tv.teads types throughout.
                listener.onLoadError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, this.error, this.wasCanceled);
                return;
            }
        }
    }
}
