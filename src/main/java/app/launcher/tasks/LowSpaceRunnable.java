/*
 * Shows a long error toast on downloadManager.act saying there is not enough space for the update,
 * with message appended as the amount that must be freed. Because it shows UI, it needs to run on
 * the UI thread.
 */
package app.launcher.tasks;

import android.widget.Toast;
import com.telvinia.launcher.utils.DownloadManager;

import es.dmoral.toasty.Toasty;

public final class LowSpaceRunnable implements Runnable {

    public final DownloadManager downloadManager;
    public final String message;

    public LowSpaceRunnable(DownloadManager downloadManager, String message) {
        this.downloadManager = downloadManager;
        this.message = message;
    }

    @Override
    public final void run() {
        // Tell the user how much space must be freed for the update
        Toasty.error(
                this.downloadManager.act,
                "Недостаточно места для обновления! Необходимо освободить: " + this.message,
                Toast.LENGTH_LONG
        ).show();
    }

}
