package bannersupport;

import android.os.Handler;
import android.os.Looper;

import tasks.DispatchTask;

/**
 * Carica la pagina del banner HTML sul thread principale, poi attende il tempo massimo (o
 * un'interruzione per errore) e consegna il controllo di scadenza al thread principale.
 */
public final class WatchdogThread extends Thread {
    public final DispatchTask task;
    public final String url;

    public WatchdogThread(DispatchTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (task.network.webView != null) {
                    task.network.webView.loadUrl(url);
                }
            }
        });
        try {
            Thread.sleep(task.seconds * 1000L);
        } catch (InterruptedException e) {
        }
        handler.post(task);
    }
}
