/*
 * Sets up one metadata load: a dedicated HandlerThread, a handler on its looper whose messages go
 * to MetadataRetrieverCallback, the factory for the source, and a future for the outcome.
 */
package app.playback.impl;

import android.os.HandlerThread;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.util.concurrent.SettableFuture;

public final class MetadataRetriever {
    public final MediaSource.Factory mediaSourceFactory;
    public final HandlerWrapper handler;
    public final HandlerThread thread;
    public final SettableFuture result;

    public MetadataRetriever(MediaSource.Factory factory, Clock clock) {
        this.mediaSourceFactory = factory;
        this.thread = new HandlerThread("ExoPlayer:MetadataRetriever");
        // Started before getLooper, which returns null for a thread that is not alive.
        this.thread.start();
        this.handler = clock.createHandler(this.thread.getLooper(), new MetadataRetrieverCallback(this));
        this.result = SettableFuture.create();
    }
}
