package app.dispatch2;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The class is abstract and has no instance members, so it is only reached through its static
 * methods and is never instantiated.
 */
public abstract class LibraryErrorResults {

    // Simply return a LibraryResult of RESULT_ERROR_NOT_SUPPORTED for ALL methods

    public static ListenableFuture getLibraryRootError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            MediaLibraryService.LibraryParams params) {
        // The future is done when returned, so get() does not block and listeners fire at once.
        // The return type is the raw ListenableFuture, so callers must cast the value to
        // LibraryResult themselves.
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture getItemError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String mediaId) {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    /**
     * The page and pageSize arguments are never checked, so a negative page or a zero size gets
     * this same error rather than an exception.
     */
    public static ListenableFuture getChildrenError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String parentId,
            int page,
            int pageSize,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture searchError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String query,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture getSearchResultError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String query,
            int page,
            int pageSize,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    /**
     * The parentId is never read, so a null or empty id gets the same error result as any other
     * id.
     */
    public static ListenableFuture subscribeError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String parentId,
            MediaLibraryService.LibraryParams params) {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture unsubscribeError(
            MediaLibraryService.MediaLibrarySession.Callback callback,
            MediaLibraryService.MediaLibrarySession session,
            MediaSession.ControllerInfo browser,
            String parentId) {
        return Futures.immediateFuture(LibraryResult.ofError(LibraryResult.RESULT_ERROR_NOT_SUPPORTED));
    }
}
