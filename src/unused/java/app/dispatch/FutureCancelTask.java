/*
 * Passes a cancellation from the result future on to the source future whenever this runnable runs
 * after the result future was cancelled. Both kind branches behave the same apart from a static
 * read whose value is unused, so kind only picks which of the two identical paths runs.
 */
package app.dispatch;

import androidx.media3.common.util.Util;
import androidx.media3.session.g0_2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class FutureCancelTask implements Runnable {
    public final int kind;
    public final SettableFuture resultFuture;
    public final ListenableFuture sourceFuture;

    public FutureCancelTask(SettableFuture resultFuture, ListenableFuture sourceFuture, int kind) {
        this.kind = kind;
        this.resultFuture = resultFuture;
        this.sourceFuture = sourceFuture;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Static read whose value is unused.
                int sdkInt = Util.SDK_INT;
                if (resultFuture.isCancelled()) {
                    // Passing false lets a source task that is already running finish rather than
                    // be interrupted.
                    sourceFuture.cancel(false);
                }
                return;
            default:
                // Static read whose value is unused.
                int sessionValue = g0_2.n;
                if (resultFuture.isCancelled()) {
                    sourceFuture.cancel(false);
                }
                return;
        }
    }
}
