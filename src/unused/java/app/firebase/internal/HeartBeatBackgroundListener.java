package app.firebase.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

/**
 * Registers a heartbeat every time the app returns to the foreground; going to the background does
 * nothing.
 */
public final class HeartBeatBackgroundListener implements FirebaseApp.BackgroundStateChangeListener
    {public final FirebaseApp app;
        public HeartBeatBackgroundListener(FirebaseApp app) {super();this.app = app;}

    /**
     * Callback that notifies about foreground/background state changes.
     * isInBackground is true when calling from background and false when calling from foreground.
     */
    @Override
    public void onBackgroundStateChanged(boolean isInBackground)
        {if (!isInBackground)((DefaultHeartBeatController)this.app.h.get()).registerHeartBeat();
        }
    }
