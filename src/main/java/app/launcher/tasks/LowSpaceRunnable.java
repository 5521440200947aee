package app.launcher.tasks;

import com.telvinia.launcher.utils.DownloadManager;

import k.a.a.e;

public final class LowSpaceRunnable implements Runnable {

    public final DownloadManager downloadManager;
    public final String message;

    public LowSpaceRunnable(DownloadManager downloadManager, String message) {
        this.downloadManager = downloadManager;
        this.message = message;
    }

    /**
     * message is appended verbatim after the fixed prefix. run() must execute on the UI thread
     * because it shows UI.
     */
    @Override
    public final void run() {
        // Tell the user how much space must be freed for the update
        e.c(
                this.downloadManager.act,
                "Недостаточно места для обновления! Необходимо освободить: " + this.message,
                1
        ).show();
    }

}
