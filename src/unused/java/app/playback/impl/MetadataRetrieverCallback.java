/*
 * Drives one metadata load on the retriever's thread: it builds and prepares the source from the
 * MediaItem, polls every 100 ms for source or period errors, and releases everything when done. A
 * failure completes the retriever's future exceptionally and queues the release, so all source and
 * period calls run on that thread in message order.
 */
package app.playback.impl;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;

public final class MetadataRetrieverCallback implements Handler.Callback {
    public final MetadataRetriever retriever;
    public final MediaSourceCaller sourceCaller;
    public MediaSource mediaSource;
    /**
     * Stays null until a period exists; while null, polling checks the source's refresh error
     * instead of a prepare error.
     */
    public MediaPeriod mediaPeriod;

    public MetadataRetrieverCallback(MetadataRetriever metadataRetriever) {
        this.retriever = metadataRetriever;
        this.sourceCaller = new MediaSourceCaller(this);
    }

    // Messages: 0 prepares the source, 1 polls for errors, 2 continues loading, 3 releases.
    @Override
    public boolean handleMessage(Message msg) {
        int msgType = msg.what;
        
        if (msgType != 0) {
            if (msgType != 1) {
                if (msgType != 2) {
                    if (msgType != 3) {
                        return false;
                    }
                    // mediaSource must have been set by message 0, or checkNotNull throws; the
                    // period is released before its source.
                    if (this.mediaPeriod != null) {
                        (Assertions.checkNotNull(this.mediaSource)).releasePeriod(this.mediaPeriod);
                    }
                    (Assertions.checkNotNull(this.mediaSource)).releaseSource(this.sourceCaller);
                    // A null token removes every pending message, including the next 100 ms poll,
                    // before the looper quits.
                    this.retriever.handler.removeCallbacksAndMessages(null);
                    this.retriever.thread.quit();
                    return true;
                }
                (Assertions.checkNotNull(this.mediaPeriod)).continueLoading(0L);
                return true;
            } else {
                try {
                    if (this.mediaPeriod == null) {
                        (Assertions.checkNotNull(this.mediaSource)).maybeThrowSourceInfoRefreshError();
                    } else {
                        this.mediaPeriod.maybeThrowPrepareError();
                    }
                    // No error yet, so this poll is queued again; it repeats until an error occurs
                    // or message 3 clears the queue.
                    this.retriever.handler.sendEmptyMessageDelayed(1, /* delayMs= */ 100);
                    return true;
                } catch (Exception e) {
                    
                    // Any exception fails the future, then release runs as a separate message
                    // rather than inside this catch.
                    this.retriever.result.setException(e);
                    this.retriever.handler.obtainMessage(3).sendToTarget();
                    return true;
                }
            }
        } else {
            MediaItem mediaItem = (MediaItem) msg.obj;
            this.mediaSource = this.retriever.mediaSourceFactory.createMediaSource(mediaItem);
            this.mediaSource.prepareSource(this.sourceCaller, /* mediaTransferListener= */ null, PlayerId.UNSET);
            this.retriever.handler.sendEmptyMessage(1);
            return true;
        }
    }
}
