/*
 * Holds two ints and a kind code. invoke reports them to a Player.Listener as a surface width and
 * height. accept passes them to a SessionControllerListener either as a device volume call (kind
 * 2) or as a media item move (kind 3 and any other kind).
 */
package app.playback.impl;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import app.dispatch2.SessionControllerListener;

public final class SurfaceSizeEvent implements ListenerSet.Event, Consumer {

    public final int kind;
    public final int first;
    public final int second;

    public SurfaceSizeEvent(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object o) {
        // Both branches make the same call, with first as the width and second as the height.
        switch (this.kind) {
            case 0: {
                ((Player.Listener) o).onSurfaceSizeChanged(this.first, this.second);
                return;
            }
            default: {
                ((Player.Listener) o).onSurfaceSizeChanged(this.first, this.second);
                return;
            }
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 2: {
                ((SessionControllerListener) o).setDeviceVolume(this.first, this.second);
                return;
            }
            // Kind 3 and any other kind, including kinds 0 and 1 that invoke uses, move a media
            // item.
            case 3:
            default: {
                ((SessionControllerListener) o).moveMediaItem(this.first, this.second);
            }
        }
    }
}
