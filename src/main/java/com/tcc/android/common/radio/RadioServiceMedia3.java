/*
 * Plays the live radio stream as a Media3 library service. onCreate reads the cached playlist,
 * builds one ExoPlayer, loads the first URL into it and wraps it in a session that is returned to
 * every controller. The playlist is consumed from its head, so each preparePlayer call takes the
 * next URL. When the preference that marks a playlist update changes, the list is read again and,
 * if nothing is playing, the next URL replaces the current item. onDestroy stops and releases the
 * player before the session.
 */
package com.tcc.android.common.radio;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import app.radio.RadioLibraryCallback;

import com.tcc.android.tmw.R;

import java.util.List;

public class RadioServiceMedia3 extends MediaLibraryService
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  public MediaLibrarySession session;
  public List<String> playlist;

  /**
   * Metadata comes from the cached subtitle and icon, and each is an empty string when the cache
   * lacks it. The live configuration lets playback run up to 2% faster (1.02) to get back to the
   * live edge. With an empty playlist nothing changes and the player keeps its current item.
   */
  public final void preparePlayer(ExoPlayer player) {
    String streamUrl = getOneUrlFromPlaylist();
    if (streamUrl != null) {
      MediaMetadata mediaMetadata = new MediaMetadata.Builder()
          .setTitle(getString(R.string.radio_name))
          .setSubtitle(Track.readRadioSubtitleFromCache(this))
          .setArtist("Live streaming")
          .setArtworkUri(Uri.parse(Track.readRadioIconFromCache(this)))
          .build();
      MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(streamUrl))
          .setLiveConfiguration(
              new MediaItem.LiveConfiguration.Builder()
                  .setMaxPlaybackSpeed(1.02f)
                  .build())
          .setMediaMetadata(mediaMetadata)
          .build();
      player.clearMediaItems();
      player.setMediaItem(mediaItem);
      Log.d("TCC MEDIA3 Service", "Player pronto [" + streamUrl + "]");
    }
  }

  /**
   * Removes the URL it returns, so repeated calls walk the list: with two URLs you get the first,
   * then the second, then null.
   */
  public String getOneUrlFromPlaylist() {
    if (playlist != null && playlist.size() > 0) {
      String streamUrl = playlist.get(0);
      playlist.remove(0);
      return streamUrl;
    }
    Log.w("TCC MEDIA3 Service", "Non ci sono tracce da riprodurre");
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    SharedPreferences prefsRadio = PreferenceManager.getDefaultSharedPreferences(this);
    // Registered before the player exists; onDestroy unregisters it from the same default
    // preferences.
    prefsRadio.registerOnSharedPreferenceChangeListener(this);

    // Track.readPlayListCache falls back to the default stream URL instead of returning an empty
    // list, so this first preparePlayer has a URL to load.
    playlist = Track.readPlayListCache(this);

    // The player handles audio focus and headphone unplugging itself, and the local wake mode
    // keeps the CPU awake while it plays.
    ExoPlayer player = new ExoPlayer.Builder(this)
        .setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true)
        .setHandleAudioBecomingNoisy(true)
        .setWakeMode(C.WAKE_MODE_LOCAL)
        .build();

    preparePlayer(player);

    // Create a MediaSession.
    MediaLibrarySession.Callback callback = new RadioLibraryCallback(this);
    session = new MediaLibrarySession.Builder(this, player, callback).build();
  }

  @Override
  public void onDestroy() {
    PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    if (session != null) {
      session.getPlayer().stop();
      session.getPlayer().release();
      session.release();
      session = null;
    }
    super.onDestroy();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if ("tccPreferenceRadioTrackUpdated".equals(key)) {
      playlist = Track.readPlayListCache(this);
      // A playing stream is left alone; the reloaded list is used at the next prepare.
      if (session!=null && !session.getPlayer().isPlaying()) {
        preparePlayer((ExoPlayer) session.getPlayer());
      }
    }
  }

  @Nullable
  @Override
  public MediaLibrarySession onGetSession(MediaSession.ControllerInfo controllerInfo) {
    return session;
  }
}
