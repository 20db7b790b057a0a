/*
 * Responds to any timeline refresh from a child source by asking the owner's refreshListener for a
 * playlist update. The source and timeline passed in are not inspected, so every refresh triggers
 * a request.
 */
package app.playback.impl;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class PlaylistRefreshCaller implements MediaSource.MediaSourceCaller {
    public final PlaylistHost owner;

    public PlaylistRefreshCaller(PlaylistHost owner) {
        this.owner = owner;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        this.owner.refreshListener.onPlaylistUpdateRequested();
    }
}
