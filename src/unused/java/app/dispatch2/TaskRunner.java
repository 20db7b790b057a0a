/*
 * Runs one of many small, unrelated callbacks, picked by an integer kind, against a target object
 * with one argument, so a single Runnable type can be handed to an executor or handler for each of
 * them. The constructor only stores the three values. run casts target and argument to the types
 * the chosen case expects, so the pair must match the kind or a ClassCastException is thrown. Most
 * cases forward to the target, and a few also add locking, null checks or error handling of their
 * own. Any kind outside 0 through 28 falls to the default branch.
 */
package app.dispatch2;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.BadParcelableException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.IMediaController;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionResult;

import adid.AdIdFetchTask;
import components.DeferredHolder;
import components.ProviderList;
import eventbus.SubscriberInvoker;
import jobs.JobSupport;
import logging.ErrorLogs;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableCollection;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.ImageDownload;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.prebid.mobile.rendering.listeners.AdIdFetchListener;
import org.prebid.mobile.rendering.mraid.handler.FetchPropertiesHandler;
import org.prebid.mobile.rendering.utils.logger.LogUtil;
import org.prebid.mobile.rendering.video.AdViewProgressUpdateTask;
import org.prebid.mobile.rendering.video.VideoCreativeView;
import org.prebid.mobile.rendering.video.VideoPlayerView;
import org.prebid.mobile.rendering.views.webview.WebViewBase;

public final class TaskRunner implements Runnable {

    /**
     * Values 0 to 28 each have their own branch in run, and every other value takes the default
     * branch.
     */
    public final int kind;
    /**
     * The object the chosen case acts on. Its runtime type must be the one that case casts it to.
     */
    public final Object target;
    /**
     * The second input for the chosen case, such as a token, list, future, event or string. It is
     * cast per case, like target.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a mismatched kind, target or argument only fails once run casts
     * them.
     */
    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind selects which of the bundled tasks runs on target with argument
        switch (kind) {
            // Builds a legacy media controller from the stored context and the session token and
            // keeps it in field g. It then registers the object's e callback on the handler taken
            // from s(), so callbacks arrive on that handler's thread.
            case 0: {
                androidx.media3.session.b0_2 controllerImpl = (androidx.media3.session.b0_2) target;
                MediaSessionCompat.Token token = (MediaSessionCompat.Token) argument;
                Context ctx = controllerImpl.a;
                MediaControllerCompat ctrl = controllerImpl.g = new MediaControllerCompat(ctx, token);
                Handler handler = controllerImpl.s().e;
                ctrl.registerCallback(controllerImpl.e, handler);
                break;
            }
            // The callback receives the owner only while the owner's n flag is false. Once the
            // flag is set, the callback is skipped and nothing reports it.
            case 1: {
                androidx.media3.session.z_2 owner = (androidx.media3.session.z_2) target;
                SessionCallback cb = (SessionCallback) argument;
                int ignored = androidx.media3.session.c0_2.b_3;
                if (!owner.n) {
                    cb.accept(owner);
                }
                break;
            }
            // Passes cancellation down: if the combined result future was cancelled, each non-null
            // future in the list is cancelled with false, so work already running is not
            // interrupted. A result that completed normally leaves the list untouched.
            case 2: {
                SettableFuture<Object> result = (SettableFuture<Object>) target;
                List allResults = (List) argument;
                int ignored = androidx.media3.session.g0_2.n;
                if (result.isCancelled()) {
                    for (int i = 0; i < allResults.size(); i++) {
                        if (allResults.get(i) != null) {
                            ((ListenableFuture) allResults.get(i)).cancel(false);
                        }
                    }
                }
                break;
            }
            // Handles each queued browse request in list order. It reads the paging extras, builds
            // library params, asks the library session for one page, and sends the transformed
            // result through the request's receiver once it completes.
            case 3: {
                androidx.media3.session.d0_2 chain = (androidx.media3.session.d0_2) target;
                List requests = (List) argument;
                androidx.media3.session.g0_2 dispatcher = chain.d;
                for (int i = 0; i < requests.size(); i++) {
                    androidx.media3.session.f0_2 req = (androidx.media3.session.f0_2) requests.get(i);
                    int pageNumber;
                    int pageSize;
                    if (req.d != null) {
                        try {
                            // The class loader is set before any value is read from the extras. An
                            // unparcelable bundle throws BadParcelableException, which answers
                            // this request with a null result and goes on with the next one.
                            req.d.setClassLoader(dispatcher.m.e.getClassLoader());
                            pageNumber = req.d.getInt("android.media.browse.extra.PAGE", -1);
                            pageSize = req.d.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                        } catch (BadParcelableException e) {
                            req.e.sendResult(null);
                            continue;
                        }
                    } else {
                        pageNumber = 0;
                        pageSize = Integer.MAX_VALUE;
                    }
                    // A negative page or a page size under 1 falls back to one unbounded page. For
                    // example, extras without a PAGE key read -1, which gives page 0 with size
                    // Integer.MAX_VALUE.
                    if (pageNumber < 0 || pageSize < 1) {
                        pageNumber = 0;
                        pageSize = Integer.MAX_VALUE;
                    }
                    MediaLibraryService.LibraryParams libraryParams = androidx.media3.session.d1_2.k(dispatcher.m.e, req.d);
                    ListenableFuture<?> getResult = dispatcher.m.z(req.a, req.c, pageNumber, pageSize, libraryParams);
                    ListenableFuture<?> transformed = Util.transformFutureAsync(getResult, new PageResultTransform(dispatcher, 0));
                    // directExecutor runs the sender on whichever thread completes the future, or
                    // at once if the future is already done.
                    transformed.addListener(new PageResultSender(transformed, req.e, 0), MoreExecutors.directExecutor());
                }
                break;
            }
            // Calls the session's s method with null as the first argument and the given listener.
            case 4: {
                androidx.media3.session.p0_2 session = (androidx.media3.session.p0_2) target;
                SessionControllerListener listener = (SessionControllerListener) argument;
                SessionResult r = androidx.media3.session.p0_2.y;
                session.s(null, listener);
                break;
            }
            // Completes the future with whatever the session's n method returns, and a caller
            // waiting on the future receives it.
            case 5: {
                androidx.media3.session.p0_2 session = (androidx.media3.session.p0_2) target;
                SettableFuture future = (SettableFuture) argument;
                SessionResult r = androidx.media3.session.p0_2.y;
                future.set(session.n());
                break;
            }
            // Turns a custom command's future into a result code and extras for the legacy
            // ResultReceiver. get() blocks until the future finishes. Cancellation maps to
            // RESULT_INFO_SKIPPED, and failure or interruption maps to RESULT_ERROR_UNKNOWN.
            case 6: {
                ListenableFuture innerFuture = (ListenableFuture) target;
                ResultReceiver receiver = (ResultReceiver) argument;
                int ignored = androidx.media3.session.u0_2.o;
                SessionResult result;
                try {
                    SessionResult r = (SessionResult) innerFuture.get();
                    // A null result throws from checkNotNull, which is outside the catches, so
                    // nothing is sent to the receiver.
                    result = Assertions.checkNotNull(r, "SessionResult must not be null");
                } catch (CancellationException e) {
                    Log.w("MediaSessionLegacyStub", "Custom command cancelled", e);
                    result = new SessionResult(SessionResult.RESULT_INFO_SKIPPED);
                } catch (ExecutionException | InterruptedException e) {
                    Log.w("MediaSessionLegacyStub", "Custom command failed", e);
                    result = new SessionResult(SessionResult.RESULT_ERROR_UNKNOWN);
                }
                receiver.send(result.resultCode, result.extras);
                break;
            }
            // Calls the stub's c method for this controller. A RemoteException is logged together
            // with the controller info and is not rethrown.
            case 7: {
                androidx.media3.session.t0_2 stub = (androidx.media3.session.t0_2) target;
                MediaSession.ControllerInfo info = (MediaSession.ControllerInfo) argument;
                int ignored = androidx.media3.session.u0_2.o;
                try {
                    stub.c(info);
                } catch (RemoteException e) {
                    Log.w("MediaSessionLegacyStub", "Exception in " + info, e);
                }
                break;
            }
            // Removes the session from the service's h collection and releases the controller
            // future kept for it in map g, if there is one. It then clears the session's a.s
            // reference.
            case 8: {
                androidx.media3.session.k0_2 svc = (androidx.media3.session.k0_2) target;
                MediaSession sess = (MediaSession) argument;
                String iface = MediaSessionService.SERVICE_INTERFACE;
                svc.h.remove(sess);
                ListenableFuture f = (ListenableFuture) svc.g.remove(sess);
                if (f != null) {
                    MediaController.releaseFuture(f);
                }
                sess.a.s = null;
                break;
            }
            // Looks up the controller info registered under the controller's binder. When one is
            // found, it is passed to the manager's k method, and an unknown binder does nothing.
            case 9: {
                androidx.media3.session.c1_2 wrapper = (androidx.media3.session.c1_2) target;
                IInterface controller = (IMediaController) argument;
                int ignored = androidx.media3.session.c1_2.g;
                IBinder binder = controller.asBinder();
                androidx.media3.session.a_2 mgr = wrapper.c;
                MediaSession.ControllerInfo info = mgr.e(binder);
                if (info != null) {
                    mgr.k(info);
                }
                break;
            }
            // Under the manager's lock, starts a run for the controller's entry only if its queue
            // has items and no run is already scheduled. Setting scheduled before calling b keeps
            // a repeated call from starting a second run for the same entry.
            case 10: {
                androidx.media3.session.c1_2 wrapper = (androidx.media3.session.c1_2) target;
                MediaSession.ControllerInfo info = (MediaSession.ControllerInfo) argument;
                androidx.media3.session.a_2 mgr = wrapper.c;
                synchronized (mgr.a) {
                    ControllerEntry entry = (ControllerEntry) mgr.c.get(info);
                    if (entry != null && !entry.scheduled && !entry.queue.isEmpty()) {
                        entry.scheduled = true;
                        mgr.b(entry);
                    }
                    // The break leaves the synchronized block, which releases the lock, and also
                    // ends the switch, so this case does not fall through into case 11.
                    break;
                }
            }
            // Hands the service and the job parameters to JobSupport.handleJob. The getClass()
            // call only makes a null service throw before that.
            case 11: {
                JobInfoSchedulerService svc = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int ignored = JobInfoSchedulerService.a;
                svc.getClass();
                JobSupport.handleJob(svc, params);
                break;
            }
            // Cases 12 to 16 each pass the argument straight to a static helper on the target's
            // class, with the target as the helper's first parameter.
            case 12: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                String codec = (String) argument;
                AudioRendererEventListener.EventDispatcher.f(dispatcher, codec);
                break;
            }
            case 13: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                Exception exception = (Exception) argument;
                AudioRendererEventListener.EventDispatcher.c(dispatcher, exception);
                break;
            }
            case 14: {
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture surface = (SurfaceTexture) argument;
                SphericalGLSurfaceView.b(surfaceView, surface);
                break;
            }
            case 15: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) target;
                String codec = (String) argument;
                VideoRendererEventListener.EventDispatcher.b(dispatcher, codec);
                break;
            }
            case 16: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) target;
                Surface surface = (Surface) argument;
                VideoRendererEventListener.EventDispatcher.d(dispatcher, surface);
                break;
            }
            // Gives a cache removal notification to its listener. Any exception from onRemoval
            // propagates out of run.
            case 17: {
                RemovalListener listener = (RemovalListener) target;
                RemovalNotification notif = (RemovalNotification) argument;
                listener.onRemoval(notif);
                break;
            }
            // Invokes an event bus subscriber with the event. If the subscriber method throws, its
            // cause is wrapped into a SubscriberExceptionContext with the bus, event, listener and
            // method, and given to the bus's exception handler.
            case 18: {
                SubscriberInvoker invoker = (SubscriberInvoker) target;
                Object obj = argument;
                invoker.getClass();
                try {
                    invoker.invoke(obj);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    Object listenerObj = invoker.target;
                    Method method = invoker.method;
                    EventBus bus = invoker.bus;
                    SubscriberExceptionContext context = new SubscriberExceptionContext(bus, obj, listenerObj, method);
                    bus.getClass();
                    Preconditions.checkNotNull(cause);
                    Preconditions.checkNotNull(context);
                    // If the exception handler itself throws, both exceptions are logged at SEVERE
                    // and nothing is rethrown, so that failure does not escape run.
                    try {
                        bus.exceptionHandler.handleException(cause, context);
                    } catch (Throwable t) {
                        Logger logger = EventBus.logger;
                        String msg = String.format(Locale.ROOT,
                                "Exception %s thrown while handling exception: %s", t, cause);
                        logger.log(Level.SEVERE, msg, t);
                    }
                }
                break;
            }
            // Passes the collection of futures to the aggregate's k method.
            case 19: {
                com.google.common.util.concurrent.p0_2 agg = (com.google.common.util.concurrent.p0_2) target;
                ImmutableCollection futureList = (ImmutableCollection) argument;
                Logger logger = com.google.common.util.concurrent.p0_2.o;
                agg.k(futureList);
                break;
            }
            // Runs the wrapped runnable with the current thread renamed to the name the supplier
            // returns. The finally block restores the old name only if renaming succeeded, and it
            // does so even when the runnable throws.
            case 20: {
                Supplier nameSupplier = (Supplier) target;
                Runnable runnable = (Runnable) argument;
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                boolean changed = Callables.trySetName((String) nameSupplier.get(), thread);
                try {
                    runnable.run();
                } finally {
                    if (changed) {
                        Callables.trySetName(oldName, thread);
                    }
                }
                break;
            }
            // Sets the real provider on a deferred holder once. A second call finds that delegate
            // is no longer PLACEHOLDER and throws IllegalStateException.
            case 21: {
                DeferredHolder holder = (DeferredHolder) target;
                Provider provider = (Provider) argument;
                if (holder.delegate != DeferredHolder.PLACEHOLDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                // The handler is taken and the delegate is set together under the holder's lock.
                // The handler is then called after the lock is released, so its code does not run
                // while holding it.
                synchronized (holder) {
                    handler = holder.handler;
                    holder.handler = null;
                    holder.delegate = provider;
                }
                handler.handle(provider);
                break;
            }
            // Under the list's lock, adds a provider that arrives late. While values is still
            // null, the provider is queued in providers. After that, get() is called at once and
            // its value is appended to values.
            case 22: {
                ProviderList list = (ProviderList) target;
                Provider provider = (Provider) argument;
                synchronized (list) {
                    if (list.values == null) {
                        list.providers.add(provider);
                    } else {
                        list.values.add(provider.get());
                    }
                }
                break;
            }
            // Sends the event to the handler stored as the entry's key. The entry's value plays no
            // part here.
            case 23: {
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) argument;
                EventHandler handler = (EventHandler) entry.getKey();
                handler.handle(event);
                break;
            }
            // Passes the intent to the static a method of the target's class. The getClass() call
            // only makes a null target throw.
            case 24: {
                com.google.firebase.messaging.b receiver = (com.google.firebase.messaging.b) target;
                Intent intent = (Intent) argument;
                receiver.getClass();
                com.google.firebase.messaging.b.a(intent);
                break;
            }
            // Downloads the image on the current thread and completes the task with the result. If
            // an Exception is thrown, the task is completed with it as the failure, so a failed
            // download does not escape run.
            case 25: {
                ImageDownload downloader = (ImageDownload) target;
                TaskCompletionSource task = (TaskCompletionSource) argument;
                try {
                    task.setResult(downloader.blockingDownload());
                } catch (Exception e) {
                    task.setException(e);
                }
                break;
            }
            // Reads the string stored under "value" in the message data and passes it to the
            // handler's callback. Any exception on the way, including one thrown by onResult
            // itself, is passed to onError.
            case 26: {
                FetchPropertiesHandler handler = (FetchPropertiesHandler) target;
                Message msg = (Message) argument;
                FetchPropertiesHandler.FetchPropertyCallback callback = handler.a;
                try {
                    String value = msg.getData().getString("value");
                    callback.onResult(value);
                } catch (Exception e) {
                    callback.onError(e);
                }
                break;
            }
            // Cancels the ad id fetch, with interruption, and reports failure to the listener only
            // while the task is RUNNING. A pending or finished task makes run return with no
            // effect.
            case 27: {
                AsyncTask fetchTask = (AdIdFetchTask) target;
                AdIdFetchListener fetchListener = (AdIdFetchListener) argument;
                if (fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
                    LogUtil.debug("AdIdManager", "Cancelling FetchAdIdInfoTask");
                    fetchTask.cancel(true);
                    fetchListener.adIdFetchFailure();
                } else {
                    return;
                }
                break;
            }
            // Samples the playback position. Once the position reaches the maximum duration h, the
            // player is stopped, and an h of -1 turns that check off. The position is then
            // recorded in field a.
            case 28: {
                AdViewProgressUpdateTask updateTask = (AdViewProgressUpdateTask) target;
                View parentView = (View) argument;
                int ignored = AdViewProgressUpdateTask.k;
                try {
                    VideoPlayerView playerView = ((VideoCreativeView) parentView).getVideoPlayerView();
                    // Without a player, the case ends here and leaves a unchanged.
                    if (playerView == null) {
                        break;
                    }
                    long currentPos = playerView.getCurrentPosition();
                    long totalDuration = updateTask.c;
                    long maxDuration = updateTask.h;
                    if (maxDuration != -1 && currentPos >= maxDuration) {
                        LogUtil.debug(VideoCreativeView.class.getName(),
                                "VAST duration reached, video interrupted." +
                                        " VAST duration:" + updateTask.h +
                                        " ms, Video duration: " + totalDuration + " ms");
                        playerView.forceStop();
                    }
                    // A zero position after a positive earlier value records the total duration c
                    // instead of 0. For example, with a=5000, position 0 and c=15000, a becomes
                    // 15000.
                    if (currentPos == 0 && updateTask.a > 0) {
                        updateTask.a = totalDuration;
                    } else {
                        updateTask.a = currentPos;
                    }
                } catch (Exception e) {
                    ErrorLogs.logError(e, new StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "AdViewProgressUpdateTask");
                }
                break;
            }
            // Any kind not matched above passes the string argument to WebViewBase's static a
            // helper, with the target web view as its first parameter.
            default:
                WebViewBase.a((WebViewBase) target, (String) argument);
                break;
        }
    }
}
