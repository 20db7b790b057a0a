/*
 * One class that serves several unrelated roles, chosen by which constructor built it: registering
 * a noisy-audio receiver, buffering a line for a LineReader, draining a listener queue one caller
 * at a time, reporting an entry's outcome to its owner, and adding a bearer token to HTTP requests
 * with a single retry on 401. value, delegate and registered mean different things in each role.
 * Each method casts them to its own role's types, so calling it on an instance built for another
 * role fails with ClassCastException.
 */
package app.playback.impl;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.internal.ads.zzfjj;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfzc;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;
import com.google.common.io.LineReader;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

import tasks.TaskListener;

public final class MultiRoleAdapter implements zzfzc, HttpExecuteInterceptor, HttpUnsuccessfulResponseHandler {
    
    // Selects which of the roles below this instance serves.
    public final int kind;
    /**
     * value holds the Context, lock, line buffer, owner, text or last token; delegate the
     * receiver, queue, reader, entry, parent or credential; registered the matching flag.
     */
    public Object value;
    public Object delegate;
    public boolean registered;

    /**
     * Queue role: value is the lock shared by enqueue and drainQueue, and delegate stays null
     * until the first enqueue.
     */
    public MultiRoleAdapter() {
        this.kind = 3;
        this.value = new Object();
    }

    /**
     * Receiver role with a media3 listener; the receiver built here reads registered back before
     * calling that listener.
     */
    public MultiRoleAdapter(Context context, Handler handler, androidx.media3.exoplayer.a_2 listener) {
        this.kind = 0;
        this.value = context.getApplicationContext();
        this.delegate = new BecomingNoisyReceiver(this, handler, listener, 0);
    }

    
    /**
     * Acts only on a real change, so repeated calls with the same value do nothing;
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public final void setReceiverRegistered(boolean register) {
        if (register && !this.registered) {
            ((Context) this.value).registerReceiver((BecomingNoisyReceiver) this.delegate, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            this.registered = true;
        } else if (!register && this.registered) {
            ((Context) this.value).unregisterReceiver((BecomingNoisyReceiver) this.delegate);
            this.registered = false;
        }
    }

    /**
     * Line role: value is the buffer for the current line.
     */
    public MultiRoleAdapter(LineReader lineReader) {
        this.kind = 5;
        this.delegate = lineReader;
        this.value = new StringBuilder();
    }

    public final void flushLine(boolean eof) {
        // Passes the buffered text on as one line, then starts a new empty buffer and clears
        // registered.
        String line = ((StringBuilder) this.value).toString();
        ((LineReader) this.delegate).e.add(line);
        this.value = new StringBuilder();
        this.registered = false;
    }

    /**
     * Same as the media3 receiver role, but with the other exoplayer2 listener type and receiver
     * kind 2.
     */
    public MultiRoleAdapter(Context context, Handler handler, tv.teads.android.exoplayer2.t0_2 listener) {
        this.kind = 6;
        this.value = context.getApplicationContext();
        this.delegate = new BecomingNoisyReceiver(this, handler, listener, 2);
    }

    /**
     * Only one caller drains at a time: it returns if nothing was ever queued or a drain is
     * running. Each listener is taken under the lock, and the flag is cleared in the same locked
     * step that finds the queue empty, so a later enqueue is picked up by the next call.
     */
    public final void drainQueue(Task task) {
        synchronized (this.value) {
            if (this.delegate == null) {
                return;
            }
            if (this.registered) {
                return;
            }
            this.registered = true;
        }
        // Listeners are called outside the lock.
        while (true) {
            TaskListener listener;
            synchronized (this.value) {
                listener = (TaskListener) ((Queue) this.delegate).poll();
                if (listener == null) {
                    this.registered = false;
                    return;
                }
            }
            // Other threads can enqueue while this runs, and this loop delivers what they add.
            listener.onComplete(task);
        }
    }

    /**
     * Unlike zzb, this acts only when entry.zzh() is true, and it passes false instead of true to
     * zze; the owner call and the optional zzg call are the same.
     */
    public final void zza(Throwable exception) {
        zzfjj entry = (zzfjj) this.delegate;
        if (entry.zzh()) {
            zzfju owner = (zzfju) this.value;
            entry.zze(false);
            owner.zza(entry);
            if (this.registered) {
                ((zzfju) this.value).zzg();
            }
        }
    }

    /**
     * Always passes true to entry.zze before handing the entry to the owner; zzg runs only when
     * registered was set at construction.
     */
    public final void zzb(Object value) {
        zzfju owner = (zzfju) this.value;
        zzfjj entry = (zzfjj) this.delegate;
        entry.zze(true);
        owner.zza(entry);
        if (this.registered) {
            ((zzfju) this.value).zzg();
        }
    }

    /**
     * notifyAfter is stored in registered and decides whether zza and zzb end with owner.zzg().
     */
    public MultiRoleAdapter(zzfju owner, zzfjj entry, boolean notifyAfter) {
        this.kind = 2;
        this.value = owner;
        this.delegate = entry;
        this.registered = notifyAfter;
    }

    /**
     * Credential role: value is filled later by intercept with the last fetched token.
     */
    public MultiRoleAdapter(GoogleAccountCredential credential) {
        this.kind = 4;
        this.delegate = credential;
    }

    /**
     * Delivered in the order added; this does not start a drain.
     */
    public final void enqueue(TaskListener request) {
        synchronized (this.value) {
            if (this.delegate == null) {
                this.delegate = new ArrayDeque<>();
            }
            ((Queue) this.delegate).add(request);
        }
    }

    /**
     * Role 1 only stores its three arguments.
     */
    public MultiRoleAdapter(com.google.a.a.f_2 parent, String text, boolean flag) {
        this.kind = 1;
        this.delegate = parent;
        this.value = text;
        this.registered = flag;
    }

    /**
     * One retry per instance: the first 401 sets registered, clears the token held in value and
     * returns true, so the next intercept fetches a new one; any other status, or a later 401,
     * returns false. GoogleAuthException is wrapped because only IOException may be thrown here.
     */
    @Override
    public boolean handleResponse(HttpRequest httpRequest, HttpResponse httpResponse, boolean supportsRetry) throws IOException {
        try {
            if (httpResponse.getStatusCode() != 401 || this.registered) {
                return false;
            }
            this.registered = true;
            GoogleAuthUtil.clearToken(((GoogleAccountCredential) this.delegate).a, (String) this.value);
            return true;
        } catch (GoogleAuthException e) {
            throw new GoogleAuthIOException(e);
        }
        
    }

    /**
     * Fetches a token for every request and keeps it in value so handleResponse clears exactly
     * that token; catches run from the most specific type up to GoogleAuthException, so each maps
     * to its own IOException wrapper.
     */
    @Override
    public void intercept(HttpRequest httpRequest) throws IOException {
        try {
            this.value = ((GoogleAccountCredential) this.delegate).getToken();
            httpRequest.getHeaders().setAuthorization("Bearer " + ((String) (this.value)));
        } catch (GooglePlayServicesAvailabilityException e) {
            throw new GooglePlayServicesAvailabilityIOException(e);
            
        } catch (UserRecoverableAuthException e) {
            throw new UserRecoverableAuthIOException(e);
            
        } catch (GoogleAuthException e) {
            throw new GoogleAuthIOException(e);
        }
    }
}
