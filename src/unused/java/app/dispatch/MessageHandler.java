/*
 * Routes each Handler message to one of several handling routines, picked by a kind fixed at
 * construction, and casts target to the type that routine expects. Each routine reads msg.what to
 * choose an action, edits the target's fields directly, then notifies listeners or posts follow-up
 * work to another handler. Several routines come in pairs that do the same work on media3 classes
 * and on their exoplayer2-package counterparts: 0 and default, 1 and 9, 2 and 10, 3 and 11. The
 * returned boolean tells the Handler whether the message was consumed, and some unknown codes
 * throw IllegalStateException instead.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import androidx.appcompat.widget.t0_2;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.d_2;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.a_2;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.source.i_2;
import androidx.media3.exoplayer.source.j_2;
import androidx.media3.exoplayer.source.k_2;
import androidx.media3.session.a0_2;
import androidx.media3.session.b0_2;
import androidx.media3.session.z_2;
import androidx.media3.ui.PlayerNotificationManager;

import downloads.DownloadUpdate;

import helpers.DispatchRunnable;

import tasks.PlaybackInfoRunnable;

import updates.OfflineUpdate;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.teads.android.exoplayer2.source.TrackGroupArray;
import tv.teads.android.exoplayer2.trackselection.MappingTrackSelector;

public final class MessageHandler implements Handler.Callback {
    /**
     * Selects the branch of handleMessage: values 0 to 11 have their own branch and any other
     * value falls to the default branch.
     */
    public final int kind;
    /**
     * Every branch casts this to its own expected type, so a target that does not match kind
     * throws ClassCastException at that cast.
     */
    public final Object target;

    public MessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        // Only case 1 reads this flag; it stays false unless a handled message code is reached
        // there, while the other branches return their own literals.
        boolean handled = false;
        switch (kind) {
            case 0:
                ListenerSet listenerSet = (ListenerSet) target;
                // Iterates a CopyOnWriteArraySet, whose iterator walks a snapshot, so listeners
                // added or removed from a callback do not disturb this pass.
                for (d_2 holder : (CopyOnWriteArraySet<d_2>) listenerSet.d) {
                    // Only holders with c set and d clear are invoked; b is swapped for a fresh
                    // builder and c cleared before invoking, so flags gathered during the callback
                    // start a new set.
                    if (!holder.d && holder.c) {
                        FlagSet flags = holder.b.build();
                        holder.b = new FlagSet.Builder();
                        holder.c = false;
                        listenerSet.c.invoke(holder.a, flags);
                    }
                    // Ends the pass early once b already has a message 0 queued, leaving the
                    // remaining holders untouched in this pass.
                    if (listenerSet.b.hasMessages(0)) {
                        break;
                    }
                }
                return true;
            case 1:
                a_2 mediaPreparer = (a_2) target;
                // Once j is set, every message is reported as unhandled.
                if (!mediaPreparer.j) {
                    int what = msg.what;
                    DownloadHelper downloadHelper = mediaPreparer.b;
                    // Message 0 runs DownloadHelper.a; a playback exception from it is not
                    // rethrown but wrapped in an IOException and sent as message 1 through e.
                    if (what == 0) {
                        try {
                            DownloadHelper.a(downloadHelper);
                        } catch (ExoPlaybackException e) {
                            // The wrapped error travels as msg.obj, which the message 1 path below
                            // casts back to IOException.
                            mediaPreparer.e.obtainMessage(1, new IOException(e)).sendToTarget();
                        }
                    } else if (what != 1) {
                        return handled;
                    } else {
                        // Sets j so later messages are ignored, and sends message 3 to g.
                        if (!mediaPreparer.j) {
                            mediaPreparer.j = true;
                            mediaPreparer.g.sendEmptyMessage(3);
                        }
                        // castNonNull only narrows the type; a missing obj is not caught here.
                        IOException error = (IOException) Util.castNonNull(msg.obj);
                        // checkNotNull throws if f is null; otherwise the error is handed to f for
                        // posting with kind 18.
                        Assertions.checkNotNull(downloadHelper.f).post(new PlaybackInfoRunnable(18, downloadHelper, error));
                    }
                    handled = true;
                }
                return handled;
            case 2:
                DownloadManager downloadManager = (DownloadManager) this.target;
                int maxParallelDownloads = DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
                // getClass throws NullPointerException on a null target before any state changes;
                // cases 3 to 7, 10 and 11 repeat this.
                downloadManager.getClass();
                int managerWhat = msg.what;
                CopyOnWriteArraySet<DownloadManager.Listener> listeners = (CopyOnWriteArraySet) downloadManager.f;
                boolean needsUpdate = false;
                // Message 0 carries the initial download list: i is set, o becomes a read-only
                // view of it, and the result of d() decides whether a() runs after every listener
                // has been told.
                if (managerWhat == 0) {
                    List<Download> downloads = (List) msg.obj;
                    downloadManager.i = true;
                    downloadManager.o = Collections.unmodifiableList(downloads);
                    boolean initialUpdate = downloadManager.d();
                    Iterator<DownloadManager.Listener> it = listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onInitialized(downloadManager);
                    }
                    needsUpdate = initialUpdate;
                } else if (managerWhat != 1) {
                    if (managerWhat != 2) {
                        throw new IllegalStateException();
                    }
                    // Message 2 carries a DownloadUpdate; o is replaced before any listener is
                    // called, and isRemove chooses between onDownloadRemoved and onDownloadChanged
                    // for every listener.
                    DownloadUpdate update = (DownloadUpdate) msg.obj;
                    downloadManager.o = Collections.unmodifiableList(update.downloads);
                    boolean changedUpdate = downloadManager.d();
                    if (update.isRemove) {
                        Iterator<DownloadManager.Listener> it = listeners.iterator();
                        while (it.hasNext()) {
                            it.next().onDownloadRemoved(downloadManager, update.download);
                        }
                    } else {
                        Iterator<DownloadManager.Listener> it = listeners.iterator();
                        while (it.hasNext()) {
                            it.next().onDownloadChanged(downloadManager, update.download, update.finalException);
                        }
                    }
                    needsUpdate = changedUpdate;
                } else {
                    // Message 1 lowers g by arg1 and sets h to arg2, for example g of 3 with arg1
                    // of 1 becomes 2; listeners get onIdle only if isIdle is true after both
                    // writes.
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    downloadManager.g -= arg1;
                    downloadManager.h = arg2;
                    if (downloadManager.isIdle()) {
                        Iterator<DownloadManager.Listener> it = listeners.iterator();
                        while (it.hasNext()) {
                            it.next().onIdle(downloadManager);
                        }
                    }
                }
                // a() runs after all listeners and only when d() returned true in message 0 or 2;
                // message 1 never triggers it.
                if (needsUpdate) {
                    downloadManager.a();
                }
                return true;
            case 3:
                ConcatenatingMediaSource concatenatingMediaSource = (ConcatenatingMediaSource) this.target;
                MediaItem mediaItem = ConcatenatingMediaSource.w;
                concatenatingMediaSource.getClass();
                int sourceWhat = msg.what;
                // Message 0 adds sources: the shuffle order gets b.size() slots inserted at index
                // a before a() inserts the holders, then i receives c.
                if (sourceWhat == 0) {
                    j_2 addMediaSourcesData = (j_2) Util.castNonNull(msg.obj);
                    concatenatingMediaSource.v = concatenatingMediaSource.v.cloneAndInsert(addMediaSourcesData.a, ((Collection) addMediaSourcesData.b).size());
                    concatenatingMediaSource.a(addMediaSourcesData.a, (Collection) addMediaSourcesData.b);
                    concatenatingMediaSource.i(addMediaSourcesData.c);
                } else {
                    // n holds the source holders in playlist order; messages 1 and 2 edit it in
                    // place.
                    ArrayList mediaSourceHolders = concatenatingMediaSource.n;
                    if (sourceWhat != 1) {
                        if (sourceWhat != 2) {
                            if (sourceWhat != 3) {
                                if (sourceWhat != 4) {
                                    if (sourceWhat != 5) {
                                        // Any code outside 0 to 5, negatives included, throws
                                        // IllegalStateException.
                                        throw new IllegalStateException();
                                    }
                                    // Message 5 passes its Set payload to f; message 4 calls k and
                                    // ignores obj.
                                    concatenatingMediaSource.f((Set) Util.castNonNull(msg.obj));
                                } else {
                                    concatenatingMediaSource.k();
                                }
                            } else {
                                // Message 3 swaps in b as the whole new shuffle order, then calls
                                // i with c.
                                j_2 shuffleOrderData = (j_2) Util.castNonNull(msg.obj);
                                concatenatingMediaSource.v = (ShuffleOrder) shuffleOrderData.b;
                                concatenatingMediaSource.i(shuffleOrderData.c);
                            }
                        } else {
                            // Message 2 moves one holder from index a to the index held in b.
                            j_2 moveData = (j_2) Util.castNonNull(msg.obj);
                            ShuffleOrder shuffleOrder = concatenatingMediaSource.v;
                            int moveFrom = moveData.a;
                            // The shuffle order loses slot a and gains one slot at the target, so
                            // its length is unchanged.
                            concatenatingMediaSource.v = shuffleOrder.cloneAndRemove(moveFrom, moveFrom + 1);
                            concatenatingMediaSource.v = concatenatingMediaSource.v.cloneAndInsert(((Integer) moveData.b).intValue(), 1);
                            int fromIndex = moveData.a;
                            int toIndex = ((Integer) moveData.b).intValue();
                            // Only holders between the two indices change position, so only that
                            // span is renumbered.
                            int startIndex = Math.min(fromIndex, toIndex);
                            int endIndex = Math.max(fromIndex, toIndex);
                            // Read before the move: the lowest index of the span keeps the same
                            // first window index whichever holder ends up there, so the old
                            // holder's e is the right starting total.
                            int windowIndex = ((i_2) mediaSourceHolders.get(startIndex)).e;
                            mediaSourceHolders.add(toIndex, (i_2) mediaSourceHolders.remove(fromIndex));
                            // Each holder in the span gets d set to its list index and e to the
                            // running window total. Example: window counts 2,1,3,1 with e values
                            // 0,2,3,6; moving 1 to 3 gives A,C,D,B, the total starts at 2, and C,
                            // D and B get e values 2, 5 and 6.
                            for (int holderIndex = startIndex; holderIndex <= endIndex; holderIndex++) {
                                i_2 mediaSourceHolder = (i_2) mediaSourceHolders.get(holderIndex);
                                mediaSourceHolder.d = holderIndex;
                                mediaSourceHolder.e = windowIndex;
                                windowIndex += mediaSourceHolder.a.getTimeline().getWindowCount();
                            }
                            concatenatingMediaSource.i(moveData.c);
                        }
                    } else {
                        // Message 1 removes the holders in the half-open range from a up to but
                        // not including b.
                        j_2 removeRange = (j_2) Util.castNonNull(msg.obj);
                        int startIndex2 = removeRange.a;
                        int endIndex2 = ((Integer) removeRange.b).intValue();
                        // A range covering the whole shuffle order clears it instead of removing
                        // slots; with length 5, range 0 to 5 clears, while range 1 to 3 removes
                        // slots 1 and 2.
                        if (startIndex2 == 0 && endIndex2 == concatenatingMediaSource.v.getLength()) {
                            concatenatingMediaSource.v = concatenatingMediaSource.v.cloneAndClear();
                        } else {
                            concatenatingMediaSource.v = concatenatingMediaSource.v.cloneAndRemove(startIndex2, endIndex2);
                        }
                        // Walks from the end of the range downwards so each removal leaves the
                        // indices still to visit in place; range 1 to 3 removes index 2, then
                        // index 1.
                        for (int removeIndex = endIndex2 - 1; removeIndex >= startIndex2; removeIndex--) {
                            i_2 removed = (i_2) mediaSourceHolders.remove(removeIndex);
                            concatenatingMediaSource.p.remove(removed.b);
                            // c receives the removed index with -1 and the negated window count,
                            // for example -3 for a holder whose timeline has 3 windows.
                            concatenatingMediaSource.c(removeIndex, -1, -removed.a.getTimeline().getWindowCount());
                            // f is set on every removed holder; the q removal and child-source
                            // release below only happen when its c collection is empty.
                            removed.f = true;
                            if (removed.c.isEmpty()) {
                                concatenatingMediaSource.q.remove(removed);
                                concatenatingMediaSource.releaseChildSource(removed);
                            }
                        }
                        // i runs once, after the whole range is gone, rather than once per holder.
                        concatenatingMediaSource.i(removeRange.c);
                    }
                }
                return true;
            case 4:
                ConcatenatingMediaSource2 concatenatingMediaSource2 = (ConcatenatingMediaSource2) target;
                concatenatingMediaSource2.getClass();
                // Only message 0 does work: o is cleared, and the timeline from e() is published
                // only when it is non-null; other codes are still reported as handled.
                if (msg.what == 0) {
                    concatenatingMediaSource2.o = false;
                    k_2 timeline = concatenatingMediaSource2.e();
                    if (timeline != null) {
                        concatenatingMediaSource2.refreshSourceInfo(timeline);
                    }
                }
                return true;
            case 5:
                t0_2 flushTarget = (t0_2) this.target;
                flushTarget.getClass();
                // Only message 1 flushes the command queue; a RemoteException is logged under the
                // MCImplBase tag and dropped, and the message counts as handled either way.
                if (msg.what == 1) {
                    try {
                        ((z_2) flushTarget.c).z.flushCommandQueue(((z_2) flushTarget.c).c);
                    } catch (RemoteException e2) {
                        Log.w("MCImplBase", "Error in sending flushCommandQueue");
                    }
                }
                return true;
            case 6:
                a0_2 sessionOwner = (a0_2) this.target;
                sessionOwner.getClass();
                // Message 1 calls t with false and the session's current l; other codes are
                // consumed with no action.
                if (msg.what == 1) {
                    b0_2 session = sessionOwner.b;
                    boolean playWhenReady = session.l;
                    session.t(false, playWhenReady);
                }
                return true;
            case 7:
                PlayerNotificationManager playerNotificationManager = (PlayerNotificationManager) this.target;
                playerNotificationManager.getClass();
                int notificationWhat = msg.what;
                // Message 0 rebuilds through b with no bitmap, and only when r is set.
                if (notificationWhat == 0) {
                    if (playerNotificationManager.r != null) {
                        playerNotificationManager.b(playerNotificationManager.r, null);
                    }
                    return true;
                } else if (notificationWhat != 1) {
                    return false;
                } else {
                    // Message 1 carries a bitmap in obj and a number in arg1; it is applied only
                    // when r is set, s is true and t equals arg1, so with t of 5 a message whose
                    // arg1 is 4 is ignored.
                    if (playerNotificationManager.r != null && playerNotificationManager.s && playerNotificationManager.t == msg.arg1) {
                        playerNotificationManager.b(playerNotificationManager.r, (Bitmap) msg.obj);
                    }
                    return true;
                }
            case 8:
                // The static ListenerSet.b decides both the work and this callback's return value.
                return com.google.android.exoplayer2.util.ListenerSet.b((com.google.android.exoplayer2.util.ListenerSet) this.target, msg);
            case 9:
                tv.teads.android.exoplayer2.offline.b teadsPreparer = (tv.teads.android.exoplayer2.offline.b) this.target;
                // As in case 1, once j is set every message returns false.
                if (!teadsPreparer.j) {
                    int helperWhat = msg.what;
                    tv.teads.android.exoplayer2.offline.DownloadHelper teadsDownloadHelper = teadsPreparer.b;
                    // Message 0 first checks that j, j.i and j.h are non-null, throwing otherwise,
                    // then sizes its tables from the length of j.i and the length of d.
                    if (helperWhat == 0) {
                        tv.teads.android.exoplayer2.util.Assertions.checkNotNull(teadsDownloadHelper.j);
                        tv.teads.android.exoplayer2.util.Assertions.checkNotNull(teadsDownloadHelper.j.i);
                        tv.teads.android.exoplayer2.util.Assertions.checkNotNull(teadsDownloadHelper.j.h);
                        int periodCount = teadsDownloadHelper.j.i.length;
                        int rendererCount = teadsDownloadHelper.d.length;
                        // m and n are periodCount by rendererCount; 2 periods and 3 renderers give
                        // 6 lists in each.
                        teadsDownloadHelper.m = (List[][]) Array.newInstance(List.class, periodCount, rendererCount);
                        teadsDownloadHelper.n = (List[][]) Array.newInstance(List.class, periodCount, rendererCount);
                        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
                            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                                teadsDownloadHelper.m[periodIndex][rendererIndex] = new ArrayList();
                                // Each n entry is an unmodifiable view of the matching m list, so
                                // later additions to m show through n while writes through n are
                                // rejected.
                                teadsDownloadHelper.n[periodIndex][rendererIndex] = Collections.unmodifiableList(teadsDownloadHelper.m[periodIndex][rendererIndex]);
                            }
                        }
                        teadsDownloadHelper.k = new TrackGroupArray[periodCount];
                        teadsDownloadHelper.l = new MappingTrackSelector.MappedTrackInfo[periodCount];
                        // For each period, k keeps its track groups and l its mapped track info;
                        // onSelectionActivated must run before getCurrentMappedTrackInfo so the
                        // info read is for this period's selection, and a null result throws.
                        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
                            teadsDownloadHelper.k[periodIndex] = teadsDownloadHelper.j.i[periodIndex].getTrackGroups();
                            Object selectionInfo = teadsDownloadHelper.b(periodIndex).info;
                            MappingTrackSelector mappingTrackSelector = teadsDownloadHelper.c;
                            mappingTrackSelector.onSelectionActivated(selectionInfo);
                            teadsDownloadHelper.l[periodIndex] = tv.teads.android.exoplayer2.util.Assertions.checkNotNull(mappingTrackSelector.getCurrentMappedTrackInfo());
                        }
                        // h is set only after every table is filled; then DispatchRunnable with
                        // kind 14 is posted to f.
                        teadsDownloadHelper.h = true;
                        tv.teads.android.exoplayer2.util.Assertions.checkNotNull(teadsDownloadHelper.f).post(new DispatchRunnable(teadsDownloadHelper, 14));
                    } else if (helperWhat == 1) {
                        if (!teadsPreparer.j) {
                            teadsPreparer.j = true;
                            teadsPreparer.g.sendEmptyMessage(3);
                        }
                        tv.teads.android.exoplayer2.util.Assertions.checkNotNull(teadsDownloadHelper.f).post(new org.prebid.mobile.rendering.views.webview.mraid.a_2(8, teadsDownloadHelper, (IOException) tv.teads.android.exoplayer2.util.Util.castNonNull(msg.obj)));
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            case 10:
                // Same flow as case 2 on the exoplayer2 DownloadManager, with e() deciding whether
                // b() runs and OfflineUpdate as the message 2 payload.
                tv.teads.android.exoplayer2.offline.DownloadManager teadsDownloadManager = (tv.teads.android.exoplayer2.offline.DownloadManager) this.target;
                int teadsMaxParallelDownloads = tv.teads.android.exoplayer2.offline.DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
                teadsDownloadManager.getClass();
                int teadsManagerWhat = msg.what;
                CopyOnWriteArraySet<tv.teads.android.exoplayer2.offline.DownloadManager.Listener> teadsListeners = (CopyOnWriteArraySet) teadsDownloadManager.f;
                boolean teadsNeedsUpdate = false;
                if (teadsManagerWhat == 0) {
                    List<tv.teads.android.exoplayer2.offline.Download> downloads2 = (List) msg.obj;
                    teadsDownloadManager.i = true;
                    teadsDownloadManager.o = Collections.unmodifiableList(downloads2);
                    boolean initialUpdate2 = teadsDownloadManager.e();
                    Iterator<tv.teads.android.exoplayer2.offline.DownloadManager.Listener> it = teadsListeners.iterator();
                    while (it.hasNext()) {
                        it.next().onInitialized(teadsDownloadManager);
                    }
                    teadsNeedsUpdate = initialUpdate2;
                } else if (teadsManagerWhat != 1) {
                    if (teadsManagerWhat != 2) {
                        throw new IllegalStateException();
                    }
                    OfflineUpdate update2 = (OfflineUpdate) msg.obj;
                    teadsDownloadManager.o = Collections.unmodifiableList(update2.downloads);
                    boolean changedUpdate2 = teadsDownloadManager.e();
                    if (update2.isRemove) {
                        Iterator<tv.teads.android.exoplayer2.offline.DownloadManager.Listener> it = teadsListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onDownloadRemoved(teadsDownloadManager, update2.download);
                        }
                    } else {
                        Iterator<tv.teads.android.exoplayer2.offline.DownloadManager.Listener> it = teadsListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onDownloadChanged(teadsDownloadManager, update2.download, update2.finalException);
                        }
                    }
                    teadsNeedsUpdate = changedUpdate2;
                } else {
                    // As in case 2, g drops by arg1 and h takes arg2 before isIdle is checked.
                    int teadsArg1 = msg.arg1;
                    int teadsArg2 = msg.arg2;
                    teadsDownloadManager.g -= teadsArg1;
                    teadsDownloadManager.h = teadsArg2;
                    if (teadsDownloadManager.isIdle()) {
                        Iterator<tv.teads.android.exoplayer2.offline.DownloadManager.Listener> it = teadsListeners.iterator();
                        while (it.hasNext()) {
                            it.next().onIdle(teadsDownloadManager);
                        }
                    }
                }
                // b() runs after every listener, and only when e() returned true for message 0 or
                // 2.
                if (teadsNeedsUpdate) {
                    teadsDownloadManager.b();
                }
                return true;
            case 11:
                // Same message codes and list edits as case 3, with u as the shuffle order, m as
                // the holder list, and o and p taking the places of p and q.
                tv.teads.android.exoplayer2.source.ConcatenatingMediaSource teadsMediaSource = (tv.teads.android.exoplayer2.source.ConcatenatingMediaSource) this.target;
                tv.teads.android.exoplayer2.MediaItem teadsMediaItem = tv.teads.android.exoplayer2.source.ConcatenatingMediaSource.v;
                teadsMediaSource.getClass();
                int teadsSourceWhat = msg.what;
                if (teadsSourceWhat == 0) {
                    tv.teads.android.exoplayer2.source.j_2 addMediaSourcesData2 = (tv.teads.android.exoplayer2.source.j_2) tv.teads.android.exoplayer2.util.Util.castNonNull(msg.obj);
                    teadsMediaSource.u = teadsMediaSource.u.cloneAndInsert(addMediaSourcesData2.a, ((Collection) addMediaSourcesData2.b).size());
                    teadsMediaSource.a(addMediaSourcesData2.a, (Collection) addMediaSourcesData2.b);
                    teadsMediaSource.i(addMediaSourcesData2.c);
                } else {
                    ArrayList mediaSourceHolders2 = teadsMediaSource.m;
                    if (teadsSourceWhat != 1) {
                        if (teadsSourceWhat != 2) {
                            if (teadsSourceWhat != 3) {
                                if (teadsSourceWhat != 4) {
                                    if (teadsSourceWhat != 5) {
                                        throw new IllegalStateException();
                                    }
                                    teadsMediaSource.f((Set) tv.teads.android.exoplayer2.util.Util.castNonNull(msg.obj));
                                } else {
                                    teadsMediaSource.k();
                                }
                            } else {
                                tv.teads.android.exoplayer2.source.j_2 shuffleOrderData2 = (tv.teads.android.exoplayer2.source.j_2) tv.teads.android.exoplayer2.util.Util.castNonNull(msg.obj);
                                teadsMediaSource.u = (tv.teads.android.exoplayer2.source.ShuffleOrder) shuffleOrderData2.b;
                                teadsMediaSource.i(shuffleOrderData2.c);
                            }
                        } else {
                            tv.teads.android.exoplayer2.source.j_2 moveData2 = (tv.teads.android.exoplayer2.source.j_2) tv.teads.android.exoplayer2.util.Util.castNonNull(msg.obj);
                            tv.teads.android.exoplayer2.source.ShuffleOrder shuffleOrder2 = teadsMediaSource.u;
                            int moveFrom2 = moveData2.a;
                            teadsMediaSource.u = shuffleOrder2.cloneAndRemove(moveFrom2, moveFrom2 + 1);
                            teadsMediaSource.u = teadsMediaSource.u.cloneAndInsert(((Integer) moveData2.b).intValue(), 1);
                            int fromIndex2 = moveData2.a;
                            int toIndex2 = ((Integer) moveData2.b).intValue();
                            // The span and running window total follow the same rule and worked
                            // example as case 3.
                            int startIndex3 = Math.min(fromIndex2, toIndex2);
                            int endIndex3 = Math.max(fromIndex2, toIndex2);
                            int windowIndex2 = ((tv.teads.android.exoplayer2.source.i_2) mediaSourceHolders2.get(startIndex3)).e;
                            mediaSourceHolders2.add(toIndex2, (tv.teads.android.exoplayer2.source.i_2) mediaSourceHolders2.remove(fromIndex2));
                            for (int holderIndex = startIndex3; holderIndex <= endIndex3; holderIndex++) {
                                tv.teads.android.exoplayer2.source.i_2 mediaSourceHolder2 = (tv.teads.android.exoplayer2.source.i_2) mediaSourceHolders2.get(holderIndex);
                                mediaSourceHolder2.d = holderIndex;
                                mediaSourceHolder2.e = windowIndex2;
                                windowIndex2 += mediaSourceHolder2.a.getTimeline().getWindowCount();
                            }
                            teadsMediaSource.i(moveData2.c);
                        }
                    } else {
                        tv.teads.android.exoplayer2.source.j_2 removeRange2 = (tv.teads.android.exoplayer2.source.j_2) tv.teads.android.exoplayer2.util.Util.castNonNull(msg.obj);
                        int startIndex4 = removeRange2.a;
                        int endIndex4 = ((Integer) removeRange2.b).intValue();
                        // The whole-range check on u matches case 3: a full range clears and
                        // anything smaller removes slots.
                        if (startIndex4 == 0 && endIndex4 == teadsMediaSource.u.getLength()) {
                            teadsMediaSource.u = teadsMediaSource.u.cloneAndClear();
                        } else {
                            teadsMediaSource.u = teadsMediaSource.u.cloneAndRemove(startIndex4, endIndex4);
                        }
                        // Removal walks backwards as in case 3 so the indices still to visit stay
                        // valid.
                        for (int removeIndex = endIndex4 - 1; removeIndex >= startIndex4; removeIndex--) {
                            tv.teads.android.exoplayer2.source.i_2 removed2 = (tv.teads.android.exoplayer2.source.i_2) mediaSourceHolders2.remove(removeIndex);
                            teadsMediaSource.o.remove(removed2.b);
                            teadsMediaSource.c(removeIndex, -1, -removed2.a.getTimeline().getWindowCount());
                            removed2.f = true;
                            // As in case 3, only holders whose c is empty leave p and have their
                            // child source released.
                            if (removed2.c.isEmpty()) {
                                teadsMediaSource.p.remove(removed2);
                                teadsMediaSource.releaseChildSource(removed2);
                            }
                        }
                        teadsMediaSource.i(removeRange2.c);
                    }
                }
                return true;
            // Any kind outside 0 to 11 lands here and runs the case 0 loop over the exoplayer2
            // ListenerSet.
            default:
                tv.teads.android.exoplayer2.util.ListenerSet teadsListenerSet = (tv.teads.android.exoplayer2.util.ListenerSet) this.target;
                for (tv.teads.android.exoplayer2.util.b teadsHolder : (CopyOnWriteArraySet<tv.teads.android.exoplayer2.util.b>) teadsListenerSet.d) {
                    if (!teadsHolder.d && teadsHolder.c) {
                        tv.teads.android.exoplayer2.util.FlagSet teadsFlags = teadsHolder.b.build();
                        teadsHolder.b = new tv.teads.android.exoplayer2.util.FlagSet.Builder();
                        teadsHolder.c = false;
                        teadsListenerSet.c.invoke(teadsHolder.a, teadsFlags);
                    }
                    // Ends the pass early once b has a message 0 queued, as in case 0.
                    if (teadsListenerSet.b.hasMessages(0)) {
                        break;
                    }
                }
                return true;
        }
    }
}
