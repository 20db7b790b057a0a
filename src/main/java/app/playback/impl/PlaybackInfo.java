/*
 * Holds one immutable snapshot of player state (timeline, playing and loading period, positions,
 * state, error, tracks and play settings) and derives changed snapshots from it. Each copyWith
 * method passes every field through unchanged except the ones it is given, so callers replace the
 * whole object instead of editing it. createUnset gives the first snapshot. getEstimatedPositionUs
 * extrapolates the stored position while isPlaying holds, and copyWithEstimatedPosition fixes that
 * estimate in a new snapshot.
 */
package app.playback.impl;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PlaybackInfo {
    /**
     * Wraps a fresh Object, so its uid equals no period uid taken from a real timeline;
     * createUnset uses it for both the playing and the loading period.
     */
    public static final MediaSource.MediaPeriodId UNSET_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    public final long requestedPositionUs;
    public final long discontinuityStartPositionUs;
    public final int playbackState;
    public final ExoPlaybackException playbackError;
    public final boolean loading;
    public final TrackGroupArray trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public final List staticMetadata;
    public final MediaSource.MediaPeriodId loadingPeriodId;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    public final boolean sleepingForOffload;
    /**
     * Only these four fields can be written after construction; they are volatile so a reading
     * thread sees the latest writes, and positionUs is meaningful only with positionUpdateTimeMs,
     * the SystemClock.elapsedRealtime value at which it was recorded.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public volatile long positionUpdateTimeMs;

    /**
     * Stores every argument as given, with no checks; isLoading lands in the field loading.
     */
    public PlaybackInfo(Timeline timeline,
                        MediaSource.MediaPeriodId periodId,
                        long requestedPositionUs,
                        long discontinuityStartPositionUs,
                        int playbackState,
                        ExoPlaybackException playbackError,
                        boolean isLoading,
                        TrackGroupArray trackGroups,
                        TrackSelectorResult trackSelectorResult,
                        List staticMetadata,
                        MediaSource.MediaPeriodId loadingPeriodId,
                        boolean playWhenReady,
                        int playbackSuppressionReason,
                        PlaybackParameters playbackParameters,
                        long bufferedPositionUs,
                        long totalBufferedDurationUs,
                        long positionUs,
                        long positionUpdateTimeMs,
                        boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.loading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Idle, empty, not loading, no error, no tracks and default parameters, with requested
     * position TIME_UNSET and every other position and time zero; the caller provides the empty
     * TrackSelectorResult.
     */
    public static PlaybackInfo createUnset(TrackSelectorResult emptyTrackSelectorResult) {
        Timeline timeline = Timeline.EMPTY;
        MediaSource.MediaPeriodId dummyMediaPeriodId = UNSET_PERIOD_ID;
        return new PlaybackInfo(
                timeline,
                dummyMediaPeriodId,
                /* requestedContentPositionUs= */ C.TIME_UNSET,
                /* discontinuityStartPositionUs= */ 0,
                Player.STATE_IDLE,
                /* playbackError= */ null,
                /* isLoading= */ false,
                TrackGroupArray.EMPTY,
                emptyTrackSelectorResult,
                ImmutableList.of(),
                dummyMediaPeriodId,
                /* playWhenReady= */ false,
                Player.PLAYBACK_SUPPRESSION_REASON_NONE,
                PlaybackParameters.DEFAULT,
                /* bufferedPositionUs= */ 0,
                /* totalBufferedDurationUs= */ 0,
                /* positionUs= */ 0,
                /* positionUpdateTimeMs= */ 0,
                /* sleepingForOffload= */ false);
    }

    /**
     * Returns positionUs as stored unless isPlaying is true, because only then does the position
     * advance with time.
     */
    public long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return positionUs;
        }
        long positionUpdateTimeMs;
        long positionUs;
        // Reads the time, then the position, and starts over if the time changed meanwhile, so a
        // concurrent update between the two volatile reads cannot pair one update's position with
        // another update's time.
        do {
            positionUpdateTimeMs = this.positionUpdateTimeMs;
            positionUs = this.positionUs;
        } while (positionUpdateTimeMs != this.positionUpdateTimeMs);
        long elapsedRealtimeDiffMs = SystemClock.elapsedRealtime() - positionUpdateTimeMs;

        // Example: positionUs 5_000_000 stored 200 ms ago at speed 1.5 gives 5000 + 300 = 5300 ms,
        // so 5_300_000 us; usToMs truncates first, so 5_000_750 us counts as 5000 ms.
        return Util.msToUs(Util.usToMs(positionUs) + (long) (elapsedRealtimeDiffMs * playbackParameters.speed));
    }

    /**
     * The estimate is stored as positionUs with the current time as its update time, so later
     * estimates continue from here instead of from the older stored point.
     */
    public PlaybackInfo copyWithEstimatedPosition() {
        return new PlaybackInfo(timeline,
                periodId,
                requestedPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                loading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                getEstimatedPositionUs(),
                SystemClock.elapsedRealtime(),
                sleepingForOffload);
    }

    /**
     * Changes only the period being loaded; the playing periodId and all positions are kept.
     */
    public PlaybackInfo copyWithLoadingMediaPeriodId(MediaSource.MediaPeriodId loadingMediaPeriodId) {
        return new PlaybackInfo(timeline,
                periodId,
                requestedPositionUs,
                discontinuityStartPositionUs,
                playbackState,
                playbackError,
                loading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                playbackSuppressionReason,
                playbackParameters,
                bufferedPositionUs,
                totalBufferedDurationUs,
                positionUs,
                positionUpdateTimeMs, sleepingForOffload);
    }

    /**
     * The update time is reset because the position has been set anew.
     */
    public PlaybackInfo copyWithNewPosition(MediaSource.MediaPeriodId periodId, long positionUs, long requestedPositionUs, long discontinuityStartPositionUs, long totalBufferedDurationUs, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata) {
        // bufferedPositionUs, loadingPeriodId, state and play settings are carried over from this
        // snapshot; the period, the three positions, total buffered duration and track data come
        // from the arguments.
        return new PlaybackInfo(timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, playbackState, playbackError, loading, trackGroups, trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), sleepingForOffload);
    }

    /**
     * Position and update time are kept, so if this makes isPlaying false, getEstimatedPositionUs
     * returns the last stored positionUs, not the extrapolated value.
     */
    public PlaybackInfo copyWithPlayWhenReady(int playbackSuppressionReason, boolean playWhenReady) {
        return new PlaybackInfo(timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, playbackState, playbackError, loading, trackGroups, trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
    }

    /**
     * Replaces the error only; null clears it, and playbackState is left as it is.
     */
    public PlaybackInfo copyWithPlaybackError( ExoPlaybackException playbackError) {
        return new PlaybackInfo(timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, playbackState, playbackError, loading, trackGroups, trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
    }

    /**
     * The new speed also scales time that passed before this call, because getEstimatedPositionUs
     * multiplies all time since positionUpdateTimeMs by the current speed.
     */
    public PlaybackInfo copyWithPlaybackParameters( PlaybackParameters playbackParameters) {
        return new PlaybackInfo(timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, playbackState, playbackError, loading, trackGroups, trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
    }

    /**
     * Changing only the state can start or stop extrapolation, because isPlaying requires
     * STATE_READY.
     */
    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, playbackState, playbackError, loading, trackGroups, trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
    }

    /**
     * periodId and loadingPeriodId are kept even if they match no period of the new timeline.
     */
    public PlaybackInfo copyWithTimeline(Timeline timeline) {
        return new PlaybackInfo(timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, playbackState, playbackError, loading, trackGroups, trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, sleepingForOffload);
    }

    /**
     * For example, STATE_READY with playWhenReady true but any suppression reason other than NONE
     * gives false.
     */
    public boolean isPlaying() {
        return playbackState == Player.STATE_READY
                && playWhenReady
                && playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
