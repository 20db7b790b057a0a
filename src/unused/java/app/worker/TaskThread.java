/*
 * Runs one of several background jobs, chosen by taskType, on a dedicated thread. The job can be
 * cache initialisation, posting a stack trace as a form-encoded JSON report over HTTP POST,
 * releasing an AudioTrack and then signalling a waiting sink, or draining a ReferenceQueue into
 * Handler messages. target and payload are stored as Object, and run() casts them to the types its
 * branch expects. A constructor argument of the wrong type for the chosen taskType therefore fails
 * only when the thread runs, with a ClassCastException. The specialised constructors fix taskType
 * at 1, 2 or 3, and the general one lets the caller pick any value.
 */
package app.worker;

import android.content.Context;
import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.zzaue;

import imaging.CleanupHandler;
import imaging.ReferenceEntry;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.teads.android.exoplayer2.audio.DefaultAudioSink;
import tv.teads.android.exoplayer2.upstream.cache.SimpleCache;

public final class TaskThread extends Thread {
   /**
    * Cases 0 to 4 each have a branch in run(), and any other value falls through to initCache().
    */
   public final int taskType;
   /**
    * The meaning of this field depends on taskType. For example, with type 3 it is the
    * ReferenceQueue being polled, and with types 2 and 4 it is the AudioTrack.
    */
   public final Object target;
   public final Object payload;

   /**
    * name becomes the thread name. The caller must pass payload and target objects of the types
    * that run() casts to for this taskType.
    */
   public TaskThread(Object payload, String name, Object target, int taskType) {
      super(name);
      this.taskType = taskType;
      this.payload = payload;
      this.target = target;
   }

   public TaskThread(zzaue sink, AudioTrack track) {
      super();
      this.taskType = 2;
      this.payload = sink;
      this.target = track;
   }

   /**
    * The context fills the report's environment data, and stackTrace is sent as the event's
    * stacktrace field.
    */
   public TaskThread(Context context, String stackTrace) {
      super();
      this.taskType = 1;
      this.target = context;
      this.payload = stackTrace;
   }

   /**
    * This is a daemon thread, so it does not keep the process alive. run() casts the handler to
    * android.os.Handler.
    */
   public TaskThread(ReferenceQueue queue, CleanupHandler handler) {
      super();
      this.taskType = 3;
      this.target = queue;
      this.payload = handler;
      setDaemon(true);
      setName("Picasso-refQueue");
   }

   /**
    * This serves the default branch and repeats case 0's steps on the other SimpleCache class. It
    * opens the condition, runs the static a(), then notifies b, all while holding the cache's
    * monitor.
    */
   private void initCache() {
      synchronized ((SimpleCache) this.payload) {
         ((ConditionVariable) this.target).open();
         SimpleCache.a((SimpleCache) this.payload);
         ((SimpleCache) this.payload).b.onCacheInitialized();
      }
   }

   public final void run() {
      switch (this.taskType) {
         case 0:
            // The monitor is held across all three steps, so other code that synchronizes on this
            // cache cannot run between them.
            synchronized ((androidx.media3.datasource.cache.SimpleCache) this.payload) {
               ((ConditionVariable) this.target).open();
               androidx.media3.datasource.cache.SimpleCache.a((androidx.media3.datasource.cache.SimpleCache) this.payload);
               ((androidx.media3.datasource.cache.SimpleCache) this.payload).b.onCacheInitialized();
            }
            return;
         case 1: {
            // Posts the stack trace as a debug event to the Audience Network logging endpoint.
            Context context = (Context) this.target;
            super.run();
            DataOutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            try {
               connection = (HttpURLConnection) (new URL("https://www.facebook.com/adnw_logging/")).openConnection();
               connection.setRequestMethod("POST");
               connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
               connection.setRequestProperty("Accept", "application/json");
               connection.setRequestProperty("Accept-Charset", "UTF-8");
               connection.setRequestProperty("user-agent", "[FBAN/AudienceNetworkForAndroid;FBSN/Android]");
               connection.setDoOutput(true);
               connection.setDoInput(true);
               connection.connect();
               // The same sessionId is used for the environment block and for the event.
               String sessionId = UUID.randomUUID().toString();
               JSONObject envData = new JSONObject();
               envData.put("attempt", "0");
               DexLoadErrorReporter.a(context, envData, sessionId);
               JSONObject eventData = new JSONObject();
               eventData.put("subtype", "generic");
               eventData.put("subtype_code", "1320");
               eventData.put("caught_exception", "1");
               eventData.put("stacktrace", (String) this.payload);
               JSONObject event = new JSONObject();
               event.put("id", UUID.randomUUID().toString());
               event.put("type", "debug");
               StringBuilder sessionTime = new StringBuilder("");
               long now = System.currentTimeMillis();
               // Both time fields are whole seconds as strings, so 12345 ms becomes "12".
               event.put("session_time", sessionTime.append(now / 1000L).toString());
               event.put("time", "" + System.currentTimeMillis() / 1000L);
               event.put("session_id", sessionId);
               event.put("data", eventData);
               event.put("attempt", "0");
               // This second call receives eventData, not envData.
               DexLoadErrorReporter.a(context, eventData, sessionId);
               JSONArray events = new JSONArray();
               events.put(event);
               JSONObject body = new JSONObject();
               body.put("data", envData);
               body.put("events", events);
               String bodyJson = body.toString();
               output = new DataOutputStream(connection.getOutputStream());
               // The whole JSON travels as one form field. URL-encoded text is ASCII, so
               // writeBytes, which keeps only each char's low byte, loses nothing.
               output.writeBytes("payload=" + URLEncoder.encode(bodyJson, "UTF-8"));
               output.flush();
               byte[] buffer = new byte[16384];
               ByteArrayOutputStream response = new ByteArrayOutputStream();
               input = connection.getInputStream();

               // Reads the reply in 16384-byte chunks until read() returns -1 at end of stream.
               while (true) {
                  int read = input.read(buffer);
                  if (read == -1) {
                     response.flush();
                     break;
                  }

                  response.write(buffer, 0, read);
               }
            } catch (Throwable e) {
               Log.e("FBAudienceNetwork", "Can't send error.", e);
            } finally {
               if (output != null) {
                  try {
                     output.close();
                  } catch (Exception e) {
                     Log.e("FBAudienceNetwork", "Can't close connection.", e);
                  }
               }

               if (input != null) {
                  try {
                     input.close();
                  } catch (Exception e) {
                     Log.e("FBAudienceNetwork", "Can't close connection.", e);
                  }
               }

               if (connection != null) {
                  connection.disconnect();
               }
            }
            return;
         }
         case 2: {
            Object sink = this.payload;
            Object track = this.target;

            // The finally block opens the sink's condition even when flush or release throws, so
            // threads blocked on it are released either way.
            try {
               ((AudioTrack) track).flush();
               ((AudioTrack) track).release();
            } finally {
               ((zzaue) sink).e.open();
            }
            return;
         }
         case 3: {
            // Forwards collected references to the handler until interrupted.
            Handler handler = (Handler) this.payload;
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            while (true) {
               try {
                  // remove() returns null after a 1000 ms wait with nothing queued. That Message
                  // is then recycled back to the pool instead of being sent.
                  ReferenceEntry entry = (ReferenceEntry) ((ReferenceQueue) this.target).remove(1000L);
                  Message message = handler.obtainMessage();
                  if (entry != null) {
                     // Each collected entry becomes a message with what = 3 that carries the
                     // entry's request.
                     message.what = 3;
                     message.obj = entry.request;
                     handler.sendMessage(message);
                  } else {
                     message.recycle();
                  }
               } catch (InterruptedException e) {
                  break;
               } catch (Exception e) {
                  handler.post(new jj(this, e, 17));
                  break;
               }
            }

            return;
         }
         // This repeats case 2's release and finally-signal pattern, but opens the
         // DefaultAudioSink's h condition.
         case 4: {
            Object sink = this.payload;
            Object track = this.target;

            try {
               ((AudioTrack) track).flush();
               ((AudioTrack) track).release();
            } finally {
               ((DefaultAudioSink) sink).h.open();
            }
            return;
         }
         // Reached for any taskType outside 0 to 4.
         default:
            this.initCache();
            return;
      }
   }
}
