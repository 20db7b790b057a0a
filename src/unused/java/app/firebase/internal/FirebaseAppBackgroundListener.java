/*
 * Passes a background state change, under the FirebaseApp.k lock, to each FirebaseApp in m whose
 * e.get() is true, calling d with the flag.
 */
package app.firebase.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseAppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener
    {public static final AtomicReference instanceRef = new AtomicReference();

        @Override
        public void onBackgroundStateChanged(boolean isInBackground)
            {
            // The values are copied into a new list first, so the loop walks a snapshot rather
            // than the live collection.
            synchronized(FirebaseApp.k) //lock
                {for (FirebaseApp app : new ArrayList<FirebaseApp>(FirebaseApp.m.values()))if(app.e.get())app.d(isInBackground);}}
        }
