/*
 * Holds one int and a kind code, and implements several callback interfaces so one class can carry
 * many single-int events. invoke delivers the value to player listeners, and accept delivers it to
 * DRM event dispatchers or a SessionControllerListener. apply passes it to a session callback as a
 * repeat mode, and getNotificationId returns it unchanged. The kind chosen by the caller decides
 * which listener type the casts expect.
 */
package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;

import app.dispatch2.SessionControllerListener;
import app.dispatch2.SessionEvent;

public final class IntEvent implements ListenerSet.Event, Consumer, DefaultMediaNotificationProvider.NotificationIdProvider,
        SessionEvent, tv.teads.android.exoplayer2.util.ListenerSet.Event,
        tv.teads.android.exoplayer2.util.Consumer {
    public final int kind;
    public final int value;

    public IntEvent(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void accept(Object o) {
        // Kind 2 casts to the media3 DrmSessionEventListener.EventDispatcher, and any unlisted
        // kind, for example 0, casts to the tv.teads one. Kinds 7 to 10 pass the value to a
        // SessionControllerListener, so a kind that does not match the listener throws
        // ClassCastException.
        switch (this.kind) {
            case 2:
                ((DrmSessionEventListener.EventDispatcher) o).drmSessionAcquired(this.value);
                return;
            case 7:
                ((SessionControllerListener) o).increaseDeviceVolume(this.value);
                return;
            case 8:
                ((SessionControllerListener) o).setDeviceVolume(this.value);
                return;
            case 9:
                ((SessionControllerListener) o).setRepeatMode(this.value);
                return;
            case 10:
                ((SessionControllerListener) o).decreaseDeviceVolume(this.value);
                return;
            default:
                ((tv.teads.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) o).drmSessionAcquired(this.value);
                return;
        }
    }

    @Override
    public void apply(androidx.media3.session.n0_2 callback, int seq) {
        callback.onRepeatModeChanged(this.value);
    }

    /**
     * The session argument is ignored, so every session gets the same id.
     */
    @Override
    public int getNotificationId(MediaSession session) {
        return this.value;
    }

    @Override
    public void invoke(Object o) {
        // Kind 0 reports an audio session id, and kinds 1 and 4 report a repeat mode to a media3
        // Player.Listener. Any other kind goes to onRepeatModeChanged on the tv.teads
        // EventListener.
        switch (this.kind) {
            case 0:
                ((Player.Listener) o).onAudioSessionIdChanged(this.value);
                return;
            case 1:
                ((Player.Listener) o).onRepeatModeChanged(this.value);
                return;
            case 4:
                ((Player.Listener) o).onRepeatModeChanged(this.value);
                return;
            default:
                ((tv.teads.android.exoplayer2.Player.EventListener) o)
                        .onRepeatModeChanged(this.value);
                return;
        }
    }
}
