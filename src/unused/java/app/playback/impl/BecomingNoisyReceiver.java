/*
 * On the becoming-noisy broadcast, posts itself to a Handler, then on that handler's thread calls
 * the listener's onAudioBecomingNoisy if the owning MultiRoleAdapter still has it registered; kind
 * picks the listener type to cast to.
 */
package app.playback.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import androidx.media3.exoplayer.AudioBecomingNoisyManager$EventListener;

public final class BecomingNoisyReceiver extends BroadcastReceiver implements Runnable {

    // 0: media3 listener, 1: no listener call, otherwise: teads listener.
    public final int kind;
    public final Object target;
    public final Handler handler;
    public final Object listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
            // Any other action is dropped without posting.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                this.handler.post(this);
            }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Checked when run, not when received, because the post can run after
                // setReceiverRegistered(false); in that case the listener is skipped.
                if (((MultiRoleAdapter) this.target).registered) {
                    ((AudioBecomingNoisyManager$EventListener) this.listener).onAudioBecomingNoisy();
                }
                return;
            case 1:
                return;
            default:
                if (((MultiRoleAdapter) this.target).registered) {
                    ((tv.teads.android.exoplayer2.AudioBecomingNoisyManager$EventListener) this.listener).onAudioBecomingNoisy();
                }
                return;
        }
    }

    public BecomingNoisyReceiver(Object target, Handler handler, Object listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
        this.listener = listener;
    }
}
