/*
 * Base activity for the radio screens. It connects a Media3 MediaController to RadioServiceMedia3
 * on every start and releases it on destroy. It turns player states into a status text and an
 * animated bar. Subclasses must set their content view before calling onCreate here, because the
 * bar and status views are looked up by id there. The last state seen is kept in lastPlayerStatus,
 * saved across recreation and replayed in onResume so the views come back as they were.
 */
package com.tcc.android.common.radio;

import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.Util;
import com.tcc.android.tmw.R;

import listeners.ControllerFutureListener;

import app.radio.PlayerEventListener;

public class RadioBasicActivity extends TCCActionBarActivity {

    /**
     * Zero is not one of the Media3 Player states (idle through ended are 1 to 4), so it marks
     * that no status has been seen yet; onResume skips the replay while the field holds it.
     */
    public static final int DEFAULT_STATUS = 0;

    // attributes
    public MediaController mediaController;
    /**
     * Pending connection built in onStart; it is released before each rebuild and again in
     * onDestroy.
     */
    public ListenableFuture<MediaController> controllerFuture;
    public TextView statusView;
    public PlayerEventListener playerListener;
    public ImageView barView;
    /**
     * Status from the previous onPlayerStatusChanged call; -1 is treated as a player error, and
     * the next ready, ended or idle status does not wipe that error from the text.
     */
    public int lastPlayerStatus = DEFAULT_STATUS;

    public RadioBasicActivity() {
        super();
    }

    /**
     * Empty hook called on ready, ended and idle states; subclasses override it to refresh their
     * play and pause buttons.
     */
    public void setToggleButtons() {

    }

    /**
     * Maps a player state to the bar and the status text. -1 shows the connection error and
     * buffering shows a fixed text. Ready, ended and idle clear the text unless the previous
     * status was -1, then call setToggleButtons. Any other value, including DEFAULT_STATUS, shows
     * the action error. Example: -1 then 3 leaves the error text while the buttons refresh; a
     * second 3 clears it, since lastPlayerStatus is then 3.
     */
    public final void onPlayerStatusChanged(int status) {
        if (barView != null) {
            // The bar shows only while the state is ready and the controller reports playback, so
            // a ready but paused player hides it.
            if (status == Player.STATE_READY) {
                if (mediaController != null && mediaController.isPlaying()) {
                    barView.setVisibility(View.VISIBLE);
                } else {
                    barView.setVisibility(View.GONE);
                }
            } else {
                barView.setVisibility(View.GONE);
            }
        }

        String msg = "Player status [" + status + "] ";
        if (statusView != null) {
            switch (status) {
                case -1:
                    // errore del player
                    statusView.setText(getResources().getString(R.string.error_connection));
                    msg += "error";
                    break;
                case Player.STATE_BUFFERING:
                    statusView.setText("Buffering..."); // TODO: Usare una stringa localizzata
                    msg += "buffering";
                    break;
                case Player.STATE_READY:
                    if (lastPlayerStatus != -1) {
                        statusView.setText("");
                    }
                    setToggleButtons(); // Quando è ready, riabilita i pulsanti play/pausa
                    msg += "ready (pronto)";
                    break;
                case Player.STATE_ENDED:
                    if (lastPlayerStatus != -1) {
                        statusView.setText("");
                    }
                    setToggleButtons();
                    msg += "ended (terminato)";
                    break;
                case Player.STATE_IDLE:
                    if (lastPlayerStatus != -1) {
                        statusView.setText("");
                    }
                    setToggleButtons();
                    msg += "idle (inattivo)";
                    break;
                default:
                    statusView.setText(getResources().getString(R.string.error_action));
                    msg += "unknow";
                    break;
            }
        }
        // Logged even when statusView is null; lastPlayerStatus is updated only after the switch,
        // so the checks above still see the previous value.
        Log.d("TCC MEDIA3 Activity", msg);
        lastPlayerStatus = status;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("TCC MEDIA3 Activity", "onConfigurationChanged");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Deve essere chiamato per primo
        if (savedInstanceState != null) {
            // Restores the value written by onSaveInstanceState under the same key, so onResume
            // can replay it after recreation.
            this.lastPlayerStatus = savedInstanceState.getInt("last_player_status", DEFAULT_STATUS);
        }

        // recupero l'icon della radio
        final int icon_size = getResources().getDimensionPixelSize(R.dimen.logo_section);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.radio_icon, null);
        if (drawable != null) {
            // The cast requires radio_icon to be a bitmap resource; the icon is scaled to a square
            // with logo_section pixels on each side.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap = Util.getResizedBitmap(bitmap, icon_size, icon_size);
            drawable = new BitmapDrawable(getResources(), bitmap);

            setIcon(drawable); // Imposta l'icona sulla TCCActionBarActivity
        }

        this.barView = (ImageView) findViewById(R.id.barre_media3);
        this.barView.setBackgroundResource(R.drawable.barre);

        // Avvia animazione barView se esiste
        if (barView != null) {
            // The background set just above must be an animation drawable for this cast. It is
            // started once here and keeps running, and visibility alone shows or hides it.
            AnimationDrawable barAnimation = (AnimationDrawable) barView.getBackground();
            if (barAnimation != null) {
                barAnimation.start();
            }
        }
        this.statusView = (TextView) findViewById(R.id.status_media3);

        Log.d("TCC MEDIA3 Activity", "onCreate");
    }

    @Override
    public void onDestroy()
    {
        Log.d("TCC MEDIA3 Activity", "onDestroy");
        // The future is released first, so a connection still pending is abandoned. Then the
        // connected controller is released, and its final playback state goes through
        // onPlayerStatusChanged, all before super.onDestroy.
        if (controllerFuture != null) {
            MediaController.releaseFuture(controllerFuture); // Libera la future usata per costruire il controller
        }
        if (mediaController != null) {
            mediaController.release(); // Rilascia il controller
            onPlayerStatusChanged(mediaController.getPlaybackState());
        }
        super.onDestroy(); // Deve essere chiamato per ultimo
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the remembered state so the bar and text match it before the controller reports
        // again; nothing happens while no state has been seen.
        if ( this.lastPlayerStatus != DEFAULT_STATUS) {
            onPlayerStatusChanged(this.lastPlayerStatus);
        }
        Log.d("TCC MEDIA3 Activity", "onResume [" + this.lastPlayerStatus + "]");
        // Reports the screen under the name "Radio" with the radio name.
        Util.sendFBScreenName(this, "Radio", getResources().getString(R.string.radio_name));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("last_player_status", this.lastPlayerStatus);
        Log.d("TCC MEDIA3 Activity", "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TCC MEDIA3 Activity", "onStart");
        // A new controller connection to RadioServiceMedia3 is built on each start, after the one
        // of the previous start is released. The listener runs on whichever thread completes the
        // future, because of directExecutor.
        if (controllerFuture != null) MediaController.releaseFuture(controllerFuture);
        SessionToken sessionToken =
                new SessionToken(
                        this,
                        new ComponentName(this, RadioServiceMedia3.class));
        controllerFuture = new MediaController.Builder(this, sessionToken).buildAsync();
        controllerFuture.addListener(new ControllerFutureListener(this), MoreExecutors.directExecutor());
    }

    @Override
    public void onStop() {
        Log.d("TCC MEDIA3 Activity", "onStop");
        super.onStop(); // Deve essere chiamato
    }

    /**
     * The View parameter fits an XML onClick handler; before the controller has connected, the
     * press is only logged.
     */
    public void pausePlayer(final View v) {
        if (mediaController != null) {
            Log.d("TCC MEDIA3 Activity", "Pause button");
            mediaController.pause();
        } else {
            Log.d("TCC MEDIA3 Activity", "Pause non disponibile");
        }
    }

    public void playPlayer(final View v) {
        if (mediaController != null) {
            Log.d("TCC MEDIA3 Activity", "Start button");
            mediaController.play();
        } else {
            Log.d("TCC MEDIA3 Activity", "Start non disponibile");
        }
    }

    public void stopPlayer(final View v) {
        if (mediaController != null) {
            Log.d("TCC MEDIA3 Activity", "Stop button");
            mediaController.stop();
        } else {
            Log.d("TCC MEDIA3 Activity", "Stop non disponibile");
        }
    }
}
