package app.firebase.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Every task is posted to the main looper and runs later, even when execute is called on the main
 * thread.
 */
public final class MainThreadExecutor implements Executor
    {
    /**
     * Posts the given command to the main thread.
     *
     *@param command the runnable task
     */
    @Override public void execute(Runnable command) {mainHandler.post(command);}

    /**
     * Shared by all instances and bound to the main looper when the class loads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    }
