/*
 * Relays Media3 player events to a RadioBasicActivity. Playback-state and is-playing changes both
 * end in activity.onPlayerStatusChanged with a Player state. Errors end in the same call with -1,
 * after a restart attempt when the stream fell behind the live window. Timeline changes are only
 * logged, and each other callback just runs the interface default. The is-playing, error and
 * timeline handlers may read activity.mediaController, so that controller must be set before this
 * listener is attached.
 */
package app.radio;

import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import com.tcc.android.common.radio.RadioBasicActivity;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {

    /**
     * Target of all status callbacks; its mediaController is the player this listener queries and
     * restarts.
     */
    public final RadioBasicActivity activity;

    public PlayerEventListener(RadioBasicActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes Media3's state constant through unchanged: 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        final String TAG = "RADIO MEDIA3 Activity";
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        Log.d(TAG, "Player playback state changed ["+playbackState+"]");
        activity.onPlayerStatusChanged(playbackState);
    }

    /**
     * isPlaying can change while the state stays the same, as when playback is paused while ready.
     * The activity is therefore told again, and it receives the controller's current state, not
     * isPlaying.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        final String TAG = "RADIO MEDIA3 Activity";
        Player.Listener.super.onIsPlayingChanged(isPlaying);
        activity.onPlayerStatusChanged(activity.mediaController.getPlaybackState());
        if (isPlaying) {
            Log.d(TAG, "Player attivo");
        }else{
            Log.d(TAG, "Player inattivo");
        }
    }

    /**
     * -1 lies outside Media3's state constants (1 to 4), which lets the activity tell an error
     * from any playback state.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        final String TAG = "RADIO MEDIA3 Activity";
        Player.Listener.super.onPlayerError(error);
        // Behind-live-window means the playback position fell out of the stream's available live
        // window. Seeking to the default position moves to the live edge. prepare() is needed
        // because an error leaves the player idle, and play() then resumes. The -1 report below is
        // still sent, so the activity sees the error before the states this restart produces.
        if(error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW){
            activity.mediaController.seekToDefaultPosition();
            activity.mediaController.prepare();
            activity.mediaController.play();
        }
        Log.e(TAG, "Player error ["+error.getErrorCodeName()+"] "+error.getLocalizedMessage());
        activity.onPlayerStatusChanged(-1);
    }

    /**
     * Each override from here to the end, except onTimelineChanged, only calls the interface
     * default, which in Media3 has an empty body. Handling added to any of them would be the first
     * effect of that event here.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    /**
     * Media3 calls onEvents after the individual callbacks of the same batch, with all of that
     * batch's events in one set.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    /**
     * onLoadingChanged, onPlayerStateChanged, the one-argument onPositionDiscontinuity and onCues
     * with a list are older signatures. Their events also arrive through onIsLoadingChanged,
     * onPlaybackStateChanged, the three-argument onPositionDiscontinuity and onCues with a
     * CueGroup.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        final String TAG = "RADIO MEDIA3 Activity";
        Player.Listener.super.onTimelineChanged(timeline, reason);
        // An empty timeline means the player has no media items, as right after clearMediaItems.
        // For a live stream getDuration can give C.TIME_UNSET, a large negative constant, instead
        // of a length in milliseconds.
        if (timeline.isEmpty()) {
            Log.w(TAG, "onTimelineChanged: timeline vuota");
        } else {
            Log.i(TAG, "onTimelineChanged: "+activity.mediaController.getDuration());
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }
}
