/*
 * Plays the radio stream on ExoPlayer 2 in a service that can be both bound and started, and
 * reports every player state to the app through local broadcasts. onStartCommand requests audio
 * focus, loads the cached playlist and starts the first URL. Player errors move on to the next
 * URL, and a single-thread scheduler checks every 10 seconds for an ended stream and restarts it.
 * Once the player is ready, the service posts a foreground notification that opens RadioActivity.
 * Broadcasts carry the player state number as text, -1 when the last URL failed, or -2 when the
 * service is destroyed while holding a player.
 */
package com.tcc.android.common.radio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tcc.android.tmw.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RadioService extends Service implements Player.EventListener, AudioManager.OnAudioFocusChangeListener {

  /**
   * Action of the local state broadcast; SERIVE_MESSAGE is the extra key whose value is always a
   * string.
   */
  public static final String SERIVE_RESULT = "com.tcc.android.tmw.SERIVE_RESULT";

  public static final String SERIVE_MESSAGE = "com.tcc.android.tmw.SERIVE_MESSAGE";

  /**
   * A binder with no methods: clients learn the state from broadcasts, not through the binding.
   */
  public final RadioBinder binder = new RadioBinder();
  public SimpleExoPlayer player;
  public AudioManager audioManager;
  /**
   * The last state seen in onPlayerStateChanged, read by forceState and by the scheduler task.
   */
  public int playerState = Player.STATE_IDLE;
  public ScheduledExecutorService scheduler;
  public List<String> playlist;
  public LocalBroadcastManager broadcastManager;

  public static final String NOTIF_ID = "radio-streaming";

  /**
   * Counts restarts made by the scheduler and is never reset, so the limit of 30 holds over the
   * whole life of the service.
   */
  public int retries = 0;

  public class RadioBinder extends Binder {
  }

  /**
   * Takes the head of the playlist and removes it, so each call, retries included, moves on to the
   * next URL. A new player is built on every call, after the previous one is released. A null or
   * empty playlist leaves everything unchanged.
   */
  public final void startPlayback() {
    if (playlist != null && playlist.size() > 0) {
      String streamUrl = playlist.get(0);
      playlist.remove(0);
      DefaultDataSourceFactory dataSourceFactory =
          new DefaultDataSourceFactory(getApplicationContext(),
              Util.getUserAgent(getApplicationContext(), "Android (" + getResources().getString(R.string.title)+ ")"));
      ProgressiveMediaSource mediaSource =
          new ProgressiveMediaSource.Factory(dataSourceFactory)
              .createMediaSource(Uri.parse(streamUrl));
      if (player != null) {
        player.release();
      }
      player = new SimpleExoPlayer.Builder(this)
          .setTrackSelector(new DefaultTrackSelector(this)).build();
      player.addListener(this);
      player.prepare(mediaSource);
      player.setPlayWhenReady(true);
    }
  }

  /**
   * Sends the stored state again; before any player event this is STATE_IDLE.
   */
  public void forceState() {
    Intent radioIntent = new Intent(SERIVE_RESULT);
    radioIntent.putExtra(SERIVE_MESSAGE, String.valueOf(playerState));
    broadcastManager.sendBroadcast(radioIntent);
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    // A transient loss only pauses. A later AUDIOFOCUS_GAIN resumes and restores full volume,
    // which also undoes the duck to half volume. A permanent loss ends the service, and onDestroy
    // releases the player.
    // Without a player only a permanent loss has anything to do.
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && player != null) {
      player.setPlayWhenReady(false);
    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && player != null) {
      player.setVolume(0.5f);
    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
      stopSelf();
    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && player != null) {
      player.setPlayWhenReady(true);
      player.setVolume(1.0f);
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Both must exist before onStartCommand, which requests focus, and before any broadcast is
    // sent.
    broadcastManager = LocalBroadcastManager.getInstance(this);
    audioManager =(AudioManager) getSystemService(AUDIO_SERVICE);
  }

  @Override
  public void onDestroy() {
      if (scheduler != null) {
        // Stops the polling task before the player is torn down.
        scheduler.shutdownNow();
      }
      // Focus is abandoned even if it was never granted.
      audioManager.abandonAudioFocus(this);
      if (player != null) {
        player.stop();
        player.release();
        Intent radioIntent = new Intent(SERIVE_RESULT);
        radioIntent.putExtra(SERIVE_MESSAGE, "-2");
        broadcastManager.sendBroadcast(radioIntent);
      }
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {

  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    // Each error uses up one more URL through startPlayback. With three URLs, the first two errors
    // each start the next URL, and the third sends -1 and stops the service.
    if (playlist.size()>0) {
      startPlayback();
    } else {
      Log.d("TCC", "onPlayerError()");
      Intent radioIntent = new Intent(SERIVE_RESULT);
      radioIntent.putExtra(SERIVE_MESSAGE, "-1");
      broadcastManager.sendBroadcast(radioIntent);
      stopSelf();
    }
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int state) {
    // The state is broadcast on every change, before any notification work.
    playerState = state;
    Intent radioIntent = new Intent(SERIVE_RESULT);
    radioIntent.putExtra(SERIVE_MESSAGE, String.valueOf(state));
    broadcastManager.sendBroadcast(radioIntent);
    // The notification is built and posted again every time the player returns to READY.
    if (playerState == Player.STATE_READY) {
      Drawable d= ResourcesCompat.getDrawable(getResources(),R.drawable.radio_icon, null);
      // Only the type "rbn" gets its own small icon; every other type, "radio" included, uses
      // ic_radio.
      int radioIcon = getResources().getString(R.string.radio_type).equals("rbn")
          ? R.drawable.ic_radio_white_rbn_24dp  : R.drawable.ic_radio;
      radioIcon = getResources().getString(R.string.radio_type).equals("radio")
          ? R.drawable.ic_radio : radioIcon;
      // Without the large icon drawable, no notification is posted and the service does not enter
      // the foreground.
      if (d != null) {
        Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
        String title =  getString(R.string.radio_name);
        String channel =  getString(R.string.i18n_notif_radio_name) +" Streaming";
        // Notification channels exist only from Android 8.0 (API 26), and creating a channel whose
        // id already exists is allowed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          NotificationChannel notificationChannel = new NotificationChannel(NOTIF_ID, channel, NotificationManager.IMPORTANCE_DEFAULT);
          notificationChannel.setDescription(title);
          // No sound is set, so reposting on each READY stays silent.
          notificationChannel.setSound(null,null);
          NotificationManager notificationManager = getSystemService(NotificationManager.class);
          notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent notificationIntent = new Intent(this, RadioActivity.class);
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across reposts, and newer Android versions
        // require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT );
        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(this, NOTIF_ID);
        mBuilder.setSmallIcon(radioIcon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(getApplicationContext(), R.color.tmw_background))
            .setLargeIcon(bitmap)
            .setWhen(0)
            .setContentTitle(getResources().getString(R.string.radio_name))
            .setContentIntent(pendingIntent)
        ;
        // The fixed id 9999 means each post replaces the same notification.
        startForeground(9999, mBuilder.build());
      }
    }
  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
  }

  @Override
  public void onPositionDiscontinuity(int reason) {

  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {

  }

  @Override
  public void onSeekProcessed() {

  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    int result = audioManager.requestAudioFocus(this,
        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

    // If focus is refused, nothing plays and the playlist is left as it was, but the scheduler
    // below still starts.
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      playlist = Track.readPlayListCache(this.getApplicationContext());
      startPlayback();
    }

    // Repeated start commands reuse the one scheduler, so only a single polling task ever runs.
    if (scheduler == null) {
      scheduler = Executors.newSingleThreadScheduledExecutor();
      // periodically restart an ended stream, giving up after 30 attempts
      scheduler.scheduleAtFixedRate(()-> {

        try {
          // Ticks while the stream has not ended do nothing. At one tick every 10 seconds, the
          // 31st tick in the ended state shuts the scheduler down, which is at least five minutes
          // of ended ticks.
          if (playerState == Player.STATE_ENDED) {
            retries += 1;
            if (retries > 30) {
              scheduler.shutdownNow();
            } else {
              // On the main thread, where the player and the playlist are used. A used-up
              // playlist is read again from the cache first.
              new Handler(Looper.getMainLooper()).post(() -> {
                if (playlist.isEmpty()) {
                  playlist = Track.readPlayListCache(getApplicationContext());
                }
                startPlayback();
              });
            }
          }

        } catch (Exception e) {
        }
      }, 0, 10, TimeUnit.SECONDS);
    }

    // The service keeps the default restart behavior of Service.
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

  }
}
