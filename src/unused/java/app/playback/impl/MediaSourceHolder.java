/*
 * Bundles a child MaskingMediaSource with the PlaylistRefreshCaller and MediaSourceEventForwarder
 * that serve it. The constructor requires the concrete types, while the fields keep only the
 * broader interfaces.
 */
package app.playback.impl;

import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaSourceHolder {
    public final MediaSource source;
    public final MediaSource.MediaSourceCaller caller;
    public final MediaSourceEventForwarder forwarder;

    public MediaSourceHolder(MaskingMediaSource source, PlaylistRefreshCaller caller, MediaSourceEventForwarder forwarder) {
        this.source = source;
        this.caller = caller;
        this.forwarder = forwarder;
    }
}
