package listeners;

import android.util.Log;

import com.tcc.android.common.radio.RadioBasicActivity;

import app.radio.PlayerEventListener;

/**
 * Runs when the future of the MediaController to RadioServiceMedia3 completes: it hands the
 * controller to the activity, registers the activity's PlayerEventListener on it and shows the
 * player's current state.
 */
public final class ControllerFutureListener implements Runnable {

    public final RadioBasicActivity activity;

    public ControllerFutureListener(RadioBasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.mediaController = activity.controllerFuture.get();
        } catch (Exception e) {
            // connessione fallita o future rilasciata: i pulsanti restano inattivi
            Log.w("TCC MEDIA3 Activity", "Controller non disponibile", e);
            return;
        }
        activity.playerListener = new PlayerEventListener(activity);
        activity.mediaController.addListener(activity.playerListener);
        activity.onPlayerStatusChanged(activity.mediaController.getPlaybackState());
    }
}
