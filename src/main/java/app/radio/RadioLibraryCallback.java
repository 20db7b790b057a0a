/*
 * Serves a Media3 library session that offers a single live radio stream. The constructor builds a
 * browsable root whose artwork comes from the cached radio icon. onGetChildren builds the one
 * playable item from the cached playlist, subtitle and icon and keeps it in mediaItems. onGetItem
 * and onPlayerCommandRequest reuse that item and build it on demand. Search, subscription, item
 * and session events go, with this callback, to static helpers in LibraryErrorResults and
 * MediaSessionCallbacks, and most of their results are returned unchanged.
 */
package app.radio;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;

import app.dispatch2.LibraryErrorResults;
import app.dispatch2.MediaSessionCallbacks;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.tcc.android.common.radio.RadioServiceMedia3;
import com.tcc.android.common.radio.Track;
import com.tcc.android.tmw.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class RadioLibraryCallback implements MediaLibraryService.MediaLibrarySession.Callback {
    /**
     * Built once, so its artwork reflects the icon cached when the callback was created; later
     * cache updates only reach items built by onGetChildren.
     */
    public final MediaItem rootItem;
    public final RadioServiceMedia3 service;
    /**
     * Set only by onGetChildren. onGetItem and onPlayerCommandRequest read its first entry, and
     * run onGetChildren first when it has not run yet.
     */
    public ArrayList<MediaItem> mediaItems;
    public RadioLibraryCallback(RadioServiceMedia3 service) {
        this.service = service;

        MediaMetadata rootMetadata = new MediaMetadata.Builder()
                .setArtworkUri(Uri.parse(Track.readRadioIconFromCache(service.getApplicationContext())))
                .setIsBrowsable(true)
                .setIsPlayable(false)
                .build();

        rootItem = new MediaItem.Builder()
                .setMediaId("root-radio-id")
                .setMediaMetadata(rootMetadata)
                .build();
    }

    @Override
    public ListenableFuture onGetSearchResult(
            MediaLibraryService.MediaLibrarySession mediaSession,
            MediaSession.ControllerInfo browser,
            String query,
            int page,
            int pageSize,
            MediaLibraryService.LibraryParams params
    ){
        return LibraryErrorResults.getSearchResultError(this, mediaSession, browser, query, page, pageSize, params);
    }

    @Override
    public ListenableFuture onSubscribe(
            MediaLibraryService.MediaLibrarySession mediaSession,
            MediaSession.ControllerInfo browser,
            String parentId,
            MediaLibraryService.LibraryParams params
    ){
        Log.d("RADIO MEDIA3 Callback", "onSubscribe "+parentId);
        return LibraryErrorResults.subscribeError(this, mediaSession, browser, parentId, params);
    }

    @Override
    public ListenableFuture onUnsubscribe(MediaLibraryService.MediaLibrarySession mediaSession, MediaSession.ControllerInfo browser, String parentId) {
        return LibraryErrorResults.unsubscribeError(this, mediaSession, browser, parentId);
    }

    @Override
    public ListenableFuture onSearch(MediaLibraryService.MediaLibrarySession mediaSession, MediaSession.ControllerInfo browser, String query, MediaLibraryService.LibraryParams params) {
        return LibraryErrorResults.searchError(this, mediaSession, browser, query, params);
    }

    /**
     * Returns the same root for every browser and echoes the browser's params back.
     */
    @Override
    public ListenableFuture onGetLibraryRoot(MediaLibraryService.MediaLibrarySession mediaSession, MediaSession.ControllerInfo browser, MediaLibraryService.LibraryParams params) {
        Log.d("RADIO MEDIA3 Callback", "onGetLibraryRoot ");
        return Futures.immediateFuture(
                LibraryResult.ofItem(rootItem, params)
        );
    }

    /**
     * mediaId is only logged: any requested id yields the single stream item. If none exists yet,
     * it is built first with page 0, size 1 and no params.
     */
    @Override
    public ListenableFuture onGetItem(
            MediaLibraryService.MediaLibrarySession mediaSession,
            MediaSession.ControllerInfo browser,
            String mediaId
    ) {
        Log.d("RADIO MEDIA3 Callback", "onGetItem "+mediaId);
        if (mediaItems == null) onGetChildren(mediaSession, browser, rootItem.mediaId, 0, 1, null);
        return Futures.immediateFuture(
                LibraryResult.ofItem(mediaItems.get(0), null)
        );
    }

    /**
     * The parameter mediaItems hides the field of the same name, so inside this method and
     * onSetMediaItems it means the controller's list.
     */
    @Override
    public ListenableFuture onAddMediaItems(
            MediaSession mediaSession,
            MediaSession.ControllerInfo controller,
            List mediaItems
    ){
        Log.d("RADIO MEDIA3 Callback", "Callback onAddMediaItems");
        return MediaSessionCallbacks.onAddMediaItems(this, mediaSession, controller, mediaItems);
    }

    @Override
    public ListenableFuture onSetMediaItems(
            MediaSession mediaSession,
            MediaSession.ControllerInfo controller,
            List mediaItems,
            int startIndex,
            long startPositionMs
    ) {
        Log.d("RADIO MEDIA3 Callback", "Callback onSetMediaItems "+startIndex);
        return MediaSessionCallbacks.onSetMediaItems(this, mediaSession, controller, mediaItems, startIndex, startPositionMs);
    }

    @Override
    public ListenableFuture onSetRating(
            MediaSession mediaSession,
            MediaSession.ControllerInfo controller,
            Rating rating
    ){
        return MediaSessionCallbacks.onSetRating(this, mediaSession, controller, rating);
    }

    @Override
    public ListenableFuture onPlaybackResumption(MediaSession mediaSession, MediaSession.ControllerInfo controller) {
        return MediaSessionCallbacks.onPlaybackResumption(this, mediaSession, controller);
    }

    /**
     * parentId is only logged, and page and pageSize are not read. Each call returns a one-item
     * list and replaces the stored item. It re-reads the cache each time, so a newly cached
     * playlist or subtitle shows up on the next browse.
     */
    @Override
    public ListenableFuture onGetChildren(
            MediaLibraryService.MediaLibrarySession mediaSession,
            MediaSession.ControllerInfo controller,
            String parentId, int page,
            int pageSize,
            MediaLibraryService.LibraryParams params
    ) {
        Log.d("RADIO MEDIA3 Callback", "onGetChildren "+parentId);


        // Stream di backup dalle risorse
        String streamingUrl = service.getString(R.string.radio_stream);

        /* Uso la prima traccia della playlist in cache, se presente
         */
        List<String> trackList = Track.readPlayListCache(service.getApplicationContext());
        // With a cached playlist its first URL is used. The resource stream is kept when the cache
        // gives null or an empty list.
        if (trackList!=null && trackList.size()>0) {
            streamingUrl = trackList.get(0);
            trackList.remove(0);
        }else{
            Log.w("RADIO MEDIA3 Callback", "Non ci sono tracce da riprodurre, utilizzo traccia backup");
        }

        String title = service.getString(R.string.radio_name);
        String subtitle = Track.readRadioSubtitleFromCache(service.getApplicationContext());

        // Only an empty string is replaced; a null subtitle stays null and reaches setSubtitle and
        // setArtist as it is.
        if ("".equals(subtitle))
            subtitle = "Live Streaming";

        // Creazione dei metadata
        MediaMetadata mediaMetadata = new MediaMetadata.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setArtist(subtitle)
                .setArtworkUri(Uri.parse(Track.readRadioIconFromCache(service.getApplicationContext())))
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .build();


        // L'ID della MediaItem è l'URL codificato in Base64
        String mediaId;
        // Base64.DEFAULT wraps output every 76 characters and ends it with a newline. A 60-byte
        // URL thus gives 80 encoded characters, split after the 76th, plus a final newline.
        // Anything that rebuilds or compares these ids must use the same flags. Java guarantees
        // UTF-8 support, so the UUID fallback only satisfies the checked exception.
        try {
            mediaId = Base64.encodeToString(streamingUrl.getBytes("UTF-8"), Base64.DEFAULT);
        }catch(UnsupportedEncodingException e){
            mediaId = "error-"+UUID.randomUUID().toString();
        }

        // The live configuration lets the player speed up to 1.02, at most two percent above
        // normal, to regain its target live offset. The URI is the raw URL, not the id.
        MediaItem item = new MediaItem.Builder()
                .setMediaId(mediaId)
                .setUri(Uri.parse(streamingUrl))
                .setLiveConfiguration(
                        new MediaItem.LiveConfiguration
                                .Builder()
                                .setMaxPlaybackSpeed(1.02f)
                                .build()
                )
                .setMediaMetadata(mediaMetadata)
                .build();



        // Holds exactly one element, and index 0 is the only one read elsewhere.
        mediaItems = new ArrayList<>(Arrays.asList(item));


        return Futures.immediateFuture(
                LibraryResult.ofItemList(
                        mediaItems,
                        params
                )
        );
    }

    /**
     * For COMMAND_SET_MEDIA_ITEM the player is emptied, given the stored stream item, prepared and
     * started. This happens before the helper's result decides whether the controller's own
     * command proceeds. The cast needed for the lazy build means a session that reaches it without
     * a stored item must be a MediaLibrarySession.
     */
    @Override
    public int onPlayerCommandRequest(MediaSession session, MediaSession.ControllerInfo browser, int command) {
        Log.d("RADIO MEDIA3 Callback", "onPlayerCommandRequest "+command);

        if (command==Player.COMMAND_SET_MEDIA_ITEM){
            if (session.getPlayer() != null) {
                if (mediaItems == null) onGetChildren((MediaLibraryService.MediaLibrarySession) session, browser, rootItem.mediaId, 0, 1, null);
                session.getPlayer().clearMediaItems();
                session.getPlayer().setMediaItem(mediaItems.get(0));
                session.getPlayer().prepare();
                Log.d("RADIO MEDIA3 Callback", "Player - mediaID: "+session.getPlayer().getCurrentMediaItem().mediaId);
                session.getPlayer().play();
            }else{
                Log.w("RADIO MEDIA3 Callback", "Player assente");
            }


        }else if (command==Player.COMMAND_PLAY_PAUSE){
            // While playing, play-pause calls stop(), not pause(), so the player goes to the idle
            // state instead of staying ready.
            if (session.getPlayer().isPlaying()) {
                session.getPlayer().stop();
            }else {
                session.getPlayer().play();
            }
        }else if (command==Player.COMMAND_STOP){
            // Other commands, such as volume changes, leave playback as it is.
            session.getPlayer().stop();
        }

        return MediaSessionCallbacks.onPlayerCommandRequest(this, session, browser, command);
    }

    @Override
    public void onPostConnect(MediaSession session, MediaSession.ControllerInfo browser){
        MediaSessionCallbacks.onPostConnect(this, session, browser);
        Log.d("RADIO MEDIA3 Callback", "onPostConnect");
    }


    /**
     * The helper's session commands are copied through buildUpon().build() and its player commands
     * are passed as they are; the result returned is always an acceptance.
     */
    @Override
    public MediaSession.ConnectionResult onConnect(MediaSession mediaSession, MediaSession.ControllerInfo controller){
        Log.d("RADIO MEDIA3 Callback", "onConnect ["+mediaSession.getToken().getUid()+"] - controller ["+controller+"]");

        MediaSession.ConnectionResult connectionResult = MediaSessionCallbacks.onConnect(this, mediaSession, controller);

        return MediaSession.ConnectionResult.accept(connectionResult.availableSessionCommands.buildUpon().build(), connectionResult.availablePlayerCommands);
    }

    @Override
    public void onDisconnected(MediaSession session, MediaSession.ControllerInfo controller) {
        Log.d("RADIO MEDIA3 Callback", "onDisconnected");
        MediaSessionCallbacks.onDisconnected(this, session, controller);
    }

    @Override
    public ListenableFuture onCustomCommand(
            MediaSession session,
            MediaSession.ControllerInfo controller,
            SessionCommand customCommand,
            Bundle args
    ) {
        Log.d("RADIO MEDIA3 Callback", "Callback onCustomCommand "+customCommand.customAction);
        return MediaSessionCallbacks.onCustomCommand(this, session, controller, customCommand, args);
    }

    /**
     * The overload with a mediaId goes to a different helper from the rating overload above.
     */
    @Override
    public ListenableFuture onSetRating(MediaSession session, MediaSession.ControllerInfo controller, String mediaId, Rating rating) {
        return MediaSessionCallbacks.onSetRatingForMedia(this, session, controller, mediaId, rating);
    }
}
