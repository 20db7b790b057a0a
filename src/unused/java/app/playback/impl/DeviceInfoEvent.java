/*
 * Carries one DeviceInfo to two listener kinds: as a ListenerSet event it calls
 * onDeviceInfoChanged on each Player.Listener, and as a SessionEvent it calls u() on the callback,
 * passing neither the info nor sequence.
 */
package app.playback.impl;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import app.dispatch2.SessionEvent;

public final class DeviceInfoEvent implements ListenerSet.Event, SessionEvent {
    public final DeviceInfo deviceInfo;

    public DeviceInfoEvent(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onDeviceInfoChanged(this.deviceInfo);
    }

    @Override
    public final void apply(androidx.media3.session.n0_2 callback, int sequence) {
        callback.u();
    }
}
