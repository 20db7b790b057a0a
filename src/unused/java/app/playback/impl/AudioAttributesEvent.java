/*
 * Wraps one AudioAttributes value so it can be delivered two ways: through a ListenerSet to a
 * Player.Listener, or through SessionEvent.apply to a session callback. Either route passes the
 * same stored attributes to onAudioAttributesChanged.
 */
package app.playback.impl;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import app.dispatch2.SessionEvent;

public final class AudioAttributesEvent implements ListenerSet.Event, SessionEvent {
    public final AudioAttributes attributes;

    public AudioAttributesEvent(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public void apply(androidx.media3.session.n0_2 callback, int seq) {
        callback.onAudioAttributesChanged(this.attributes);
    }

    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onAudioAttributesChanged(this.attributes);
    }
}
