/*
 * Receives audio focus changes on whatever thread calls it and posts each one to a Handler as a
 * ValueRunnable, so the change is handled on that handler's thread; kind selects the variant
 * number, 2 or 4.
 */
package app.playback.impl;

import android.media.AudioManager;
import android.os.Handler;

import callbacks.ValueRunnable;

public final class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    // Selects which variant of the posted task handles the change.
    public final int kind;
    public final Object value;
    public final Handler handler;

    @Override
    public final void onAudioFocusChange(int focusChange) {
            switch (this.kind) {
                case 0:
                    this.handler.post(new ValueRunnable(this, focusChange, 2));
                    return;
                default:
                    this.handler.post(new ValueRunnable(this, focusChange, 4));
                    return;
            }
    }

    public AudioFocusChangeListener(Object target, Handler handler, int kind) {
        this.kind = kind;
        // value keeps the target passed in, while each runnable is given this listener together
        // with the focus change.
        this.value = target;
        this.handler = handler;
    }
}
