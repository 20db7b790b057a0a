/*
 * On its broadcast, calls c on each FirebaseApp in m under the shared lock, then unregisters
 * itself.
 */
package app.firebase.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class UserUnlockReceiver extends BroadcastReceiver
    {public static final AtomicReference receiverRef = new AtomicReference();

        /**
         * The constructor's context is kept for unregistering; onReceive's own context parameter
         * is not used.
         */
        public UserUnlockReceiver(Context applicationContext) {super();context = applicationContext;}
        public final Context context;
        @Override
        public void onReceive(Context context, Intent intent)
            {
            synchronized(FirebaseApp.k) //lock
                {for (FirebaseApp firebaseApp : (Collection<FirebaseApp>)FirebaseApp.m.values()) firebaseApp.c();}
            // Unregistering after the loop means the receiver handles one broadcast for each
            // registration.
            this.context.unregisterReceiver(this);
        }
    }
