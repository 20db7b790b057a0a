/*
 * Carries one VideoSize to two listener kinds: as a ListenerSet event it calls onVideoSizeChanged
 * on each Player.Listener, and as a SessionEvent it calls x() on the callback, passing neither the
 * size nor sequence.
 */
package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

import app.dispatch2.SessionEvent;

public final class VideoSizeEvent implements ListenerSet.Event, SessionEvent {
    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onVideoSizeChanged(this.videoSize);
    }

    @Override
    public final void apply(androidx.media3.session.n0_2 callback, int sequence) {
        callback.x();
    }
}
