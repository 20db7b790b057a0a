/*
 * A Runnable posted by MediaSourceEventForwarder to the playlist host's handler, which replays one
 * DRM key or session event on the parent's eventListener using the window index and period id that
 * were already translated. The pair must hold an Integer first and a MediaPeriodId second, because
 * run casts both.
 */
package app.playback.impl;

import android.util.Pair;

import androidx.media3.exoplayer.source.MediaSource;

public final class DrmKeyEventTask implements Runnable {
    public final int kind;
    public final MediaSourceEventForwarder owner;
    public final Pair windowAndPeriod;

    public DrmKeyEventTask(MediaSourceEventForwarder owner, Pair windowAndPeriod, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.windowAndPeriod = windowAndPeriod;
    }

    @Override
    public void run() {
        // Kind 0 reports keys removed, 1 keys restored and 2 keys loaded. Kind 3, which
        // onDrmSessionReleased posts, and any other kind report a released session.
        switch (this.kind) {
            case 0: {
                this.owner.parent.eventListener.onDrmKeysRemoved(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second));
                return;
            }
            case 1: {
                this.owner.parent.eventListener.onDrmKeysRestored(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second));
                return;
            }
            case 2: {
                this.owner.parent.eventListener.onDrmKeysLoaded(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second));
                return;
            }
            default: {
                this.owner.parent.eventListener.onDrmSessionReleased(((Integer)this.windowAndPeriod.first).intValue(), ((MediaSource.MediaPeriodId)this.windowAndPeriod.second));
                return;
            }
        }
    }
}
