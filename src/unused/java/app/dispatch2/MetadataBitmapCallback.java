/*
 * Serves two separate roles through shared, loosely typed fields, and the role depends on which
 * constructor ran. Built from a store, tryAddEvent collects events and their ids into lists while
 * keeping a running byte total. It refuses an event that starts a new hour or would reach a
 * configured size limit. Built from a LegacyStubCallback, it acts as the Guava callback for a
 * bitmap load. Only while it is still the stub's current loader does it write the bitmap into the
 * session's legacy metadata and post a SessionTask; otherwise the result is dropped.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzkt;
import com.google.common.util.concurrent.FutureCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MetadataBitmapCallback implements FutureCallback {

    /**
     * Holds a zzkt in batching mode or a LegacyStubCallback in bitmap mode. Each method casts it,
     * so calling a method meant for the other constructor throws ClassCastException.
     */
    public final Object owner;

    public MetadataBitmapCallback(zzkt store) {
        this.owner = store;
    }

    public MetadataBitmapCallback(LegacyStubCallback stubCallback, MediaMetadata mediaMetadata, String mediaId, Uri uri, long byteCount) {
        this.owner = stubCallback;
        this.metadata = mediaMetadata;
        this.mediaId = mediaId;
        this.artworkUri = uri;
        this.byteCount = byteCount;
    }

    /**
     * In batching mode, artworkUri holds the event list and mediaId holds the id list. In bitmap
     * mode they hold a Uri and a String.
     */
    public Object metadata;
    public Object artworkUri;
    public Serializable mediaId;

    public long byteCount;

    public final boolean tryAddEvent(long eventId, zzft event) {
        Preconditions.checkNotNull(event);
        // The batching constructor leaves both lists null, so they are created on first use.
        if (((List) this.artworkUri) == null) {
            this.artworkUri = new ArrayList();
        }
        if (((List) this.mediaId) == null) {
            this.mediaId = new ArrayList();
        }
        // Events are only batched together when they fall into the same hour
        if (!((List) this.artworkUri).isEmpty() && ((zzft) ((List) this.artworkUri).get(0)).zzd() / 1000 / 60 / 60 != event.zzd() / 1000 / 60 / 60) {
            return false;
        }
        // The candidate total is kept separate, so a refused event leaves byteCount and both lists
        // unchanged.
        long newByteCount = this.byteCount + event.zzbw();
        zzkt store = (zzkt) this.owner;
        store.zzg();
        // The limit is clamped to at least 0, and reaching it exactly also refuses the event.
        if (newByteCount >= Math.max(0, ((Integer) zzdu.zzh.zza(null)).intValue())) {
            return false;
        }
        this.byteCount = newByteCount;
        ((List) this.artworkUri).add(event);
        ((List) this.mediaId).add(Long.valueOf(eventId));
        int size = ((List) this.artworkUri).size();
        store.zzg();
        // Here false means the event was stored but the batch is now full. With a limit of 1, the
        // first event is added and false is returned.
        return size < Math.max(1, ((Integer) zzdu.zzi.zza(null)).intValue());
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public final void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        LegacyStubCallback stubCallback = (LegacyStubCallback) this.owner;
        androidx.media3.session.u0_2 stub = stubCallback.sessionStub;
        // Ignore results of callbacks that were superseded by a newer load
        if (this == stub.m) {
            MediaMetadataCompat compat = androidx.media3.session.d1_2.q((MediaMetadata) this.metadata, (String) this.mediaId, (Uri) this.artworkUri, this.byteCount, bitmap);
            stub.g.setMetadata(compat);
            androidx.media3.session.u0_2 currentStub = stubCallback.sessionStub;
            androidx.media3.session.p0_2 session = currentStub.b;
            // postOrRun runs the task at once when already on that handler's thread; otherwise it
            // posts the task.
            Util.postOrRun(session.n, new SessionTask(session, 3));
        }
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public final void onFailure(Throwable th) {
        // Failures from superseded loads are ignored silently, just as their successes are.
        if (this == ((LegacyStubCallback) this.owner).sessionStub.m) {
            Log.w("MediaSessionLegacyStub", "Failed to load bitmap: " + th.getMessage());
        }
    }
}
