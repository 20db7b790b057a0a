/*
 * Gives media3 session callbacks fixed default replies. Connections are accepted and player
 * commands succeed. Ratings and custom commands answer not supported, and playback resumption
 * fails. Media items pass through only when they are playable. Every result the session waits on
 * is an already completed future, except in onSetMediaItems, whose transform runs directly on
 * whichever thread completes the callback's add future.
 */
package app.dispatch2;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Rating;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

/**
 * The default answers of MediaSession.Callback as static methods, for callbacks that log or act
 * first and then keep the default result. The callback comes first, so onSetMediaItems can build
 * on the callback's own onAddMediaItems.
 */
public abstract class MediaSessionCallbacks {

    /**
     * Accepts every controller with the default session (and library) commands and all player
     * commands.
     */
    public static MediaSession.ConnectionResult onConnect(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
        return new MediaSession.ConnectionResult.AcceptedResultBuilder(session).build();
    }

    public static void onPostConnect(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
    }

    public static void onDisconnected(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
    }

    /**
     * RESULT_SUCCESS lets the session run any player command a controller sends; nothing is
     * filtered here.
     */
    public static int onPlayerCommandRequest(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, int playerCommand) {
        return SessionResult.RESULT_SUCCESS;
    }

    public static ListenableFuture onSetRating(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, Rating rating) {
        // Ratings are not stored, so both rating paths answer RESULT_ERROR_NOT_SUPPORTED inside a
        // future that is already complete.
        return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture onSetRatingForMedia(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, String mediaId, Rating rating) {
        return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture onCustomCommand(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller,
            SessionCommand customCommand, Bundle args) {
        // Custom commands are refused the same way, and args is ignored.
        return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    /**
     * Items are accepted only when they can be played as they are, i.e. they carry a URI.
     */
    public static ListenableFuture onAddMediaItems(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, List mediaItems) {
        // A single item without localConfiguration fails the whole batch. For example, if the
        // second of three items has only a mediaId, the result is a failed future, not the first
        // and third items. An empty list passes and comes back empty.
        for (Object mediaItem : mediaItems) {
            if (((MediaItem) mediaItem).localConfiguration == null) {
                return Futures.immediateFailedFuture(new UnsupportedOperationException());
            }
        }
        return Futures.immediateFuture(mediaItems);
    }

    public static ListenableFuture onSetMediaItems(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller,
            List mediaItems, int startIndex, long startPositionMs) {
        // Calling through callback rather than the static onAddMediaItems keeps any filtering an
        // override adds. A failed add future makes the returned future fail as well.
        ListenableFuture<List<MediaItem>> added = callback.onAddMediaItems(session, controller, mediaItems);
        // The resolved items keep the caller's startIndex and startPositionMs unchanged; for
        // example, index 2 at 15000 ms stays index 2 at 15000 ms.
        return Futures.transform(added,
                items -> new MediaSession.MediaItemsWithStartPosition(items, startIndex, startPositionMs),
                MoreExecutors.directExecutor());
    }

    public static ListenableFuture onPlaybackResumption(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
        // There is no stored state to resume from, so resumption fails every time with
        // UnsupportedOperationException.
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
    }
}
