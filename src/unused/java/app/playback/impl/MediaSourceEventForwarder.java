/*
 * Receives media-source and DRM events from one child source of a playlist and maps each event's
 * window index and period id into the playlist's numbering. It then posts a task to the parent's
 * handler, and that task repeats the event on the parent's eventListener. All callbacks except the
 * two-argument onDrmSessionAcquired first call resolvePeriod and drop the event when it returns
 * null. Because of this, events for periods that are absent from windowState.periodIds never reach
 * the parent. Delivery happens when the handler runs the task, and each task reaches parent
 * through this forwarder.
 */
package app.playback.impl;

import android.util.Pair;

import androidx.media3.exoplayer.AbstractConcatenatedTimeline;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import app.drm.DrmEventHelper;
import app.tasks.DrmAcquiredTask;
import app.tasks.DrmErrorTask;

import java.io.IOException;

public final class MediaSourceEventForwarder implements MediaSourceEventListener, DrmSessionEventListener {
    /**
     * Supplies the handler that tasks are posted to and the eventListener they finally call.
     */
    public final PlaylistHost parent;
    /**
     * Holds the child's held period ids, its timeline uid and the playlist position of its first
     * window, all of which resolvePeriod reads.
     */
    public final WindowState windowState;

    public MediaSourceEventForwarder(PlaylistHost parent, WindowState windowState) {
        super();
        this.parent = parent;
        this.windowState = windowState;
    }

    // Maps a child window index and period id into the playlist's; null when the period is not held here.
    public Pair resolvePeriod(int windowIndex, MediaSource.MediaPeriodId periodId) {
        MediaSource.MediaPeriodId translatedPeriodId = null;
        // A null period id skips the search and stays null in the returned pair, so window-level
        // events still go through.
        if (periodId != null) {
            int index = 0;
            while (true) {
                if (index < this.windowState.periodIds.size()) {
                    // Matches on windowSequenceNumber alone, and the first held id with the same
                    // number wins.
                    if (this.windowState.periodIds.get(index).windowSequenceNumber
                            != periodId.windowSequenceNumber) {
                        ++index;
                        continue;
                    }

                    // Replaces the period uid with the concatenated form built from the child's
                    // timeline uid, so the id names the period within the playlist timeline.
                    Object periodUid = AbstractConcatenatedTimeline.getConcatenatedUid(this.windowState.timelineUid, periodId.periodUid);
                    translatedPeriodId = periodId.copyWithPeriodUid(periodUid);
                    break;
                }

                break;
            }

            // A non-null id that matches no held sequence number is not held here, and every
            // caller then drops the event.
            if (translatedPeriodId == null) {
                return null;
            }
        }

        // Shifts by the child's first window position. For example, child window 2 with
        // firstWindowIndex 5 becomes playlist window 7.
        Integer translatedWindowIndex = windowIndex + this.windowState.firstWindowIndex;

        return Pair.create(translatedWindowIndex, translatedPeriodId);
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // Kind 1 makes MediaLoadTask call onDownstreamFormatChanged.
            this.parent.handler.post(new MediaLoadTask(this, windowAndPeriodIds, loadData, 1));
        }
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId periodId) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // The DrmKeyEventTask kinds used here are 2 for loaded, 0 for removed, 1 for restored
            // and 3 for released.
            this.parent.handler.post(new DrmKeyEventTask(this, windowAndPeriodIds, 2));
        }
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId periodId) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            this.parent.handler.post(new DrmKeyEventTask(this, windowAndPeriodIds, 0));
        }
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId periodId) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            this.parent.handler.post(new DrmKeyEventTask(this, windowAndPeriodIds, 1));
        }
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId periodId) {
        // Unlike the other callbacks, this hands the event to DrmEventHelper without resolving the
        // period here.
        DrmEventHelper.dispatchAcquired(this, windowIndex, periodId);
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId periodId, int state) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // The DRM session state passes through to the task together with the mapped ids.
            this.parent.handler.post(new DrmAcquiredTask(this, windowAndPeriodIds, state, 3));
        }
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId periodId, Exception error) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // The exception is passed on unchanged with the mapped ids.
            this.parent.handler.post(new DrmErrorTask(6, this, windowAndPeriodIds, error));
        }
    }

    @Override
    public void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId periodId) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            this.parent.handler.post(new DrmKeyEventTask(this, windowAndPeriodIds, 3));
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // The LoadEventTask kinds used here are 1 for canceled, 0 for completed and 2 for
            // started.
            this.parent.handler.post(new LoadEventTask(this, windowAndPeriodIds, loadInfo, loadData, 1));
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            this.parent.handler.post(new LoadEventTask(this, windowAndPeriodIds, loadInfo, loadData, 0));
        }
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // Uses LoadErrorTask kind 0, whose first and second fields are this forwarder and the
            // mapped pair.
            this.parent.handler.post(new LoadErrorTask(this, windowAndPeriodIds, loadInfo, loadData, error, wasCanceled, 0));
        }
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            this.parent.handler.post(new LoadEventTask(this, windowAndPeriodIds, loadInfo, loadData, 2));
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
        Pair windowAndPeriodIds = this.resolvePeriod(windowIndex, periodId);
        if (windowAndPeriodIds != null) {
            // Kind 0 makes MediaLoadTask call onUpstreamDiscarded, which rejects a null period id.
            this.parent.handler.post(new MediaLoadTask(this, windowAndPeriodIds, loadData, 0));
        }
    }
}
