package app.launcher.tasks;

import android.util.Log;

import com.telvinia.launcher.utils.DownloadManager;

import es.dmoral.toasty.Toasty;

public final class ArchiveErrorRunnable implements Runnable {

    public final DownloadManager downloadManager;
    public final int errorCode;
    public final String message;

    public ArchiveErrorRunnable(DownloadManager downloadManager, int errorCode, String message) {
        this.downloadManager = downloadManager;
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * This shows UI through downloadManager.act, so run() has to execute on the UI thread.
     * Logcat and the user get the same text.
     */
    @Override
    public final void run() {
        // Log the unpacking error and show it to the user
        Log.e("LAUNCHER", "Ошибка распаковки архива(" + errorCode + "):\n" + message);

        Toasty.error(downloadManager.act, "Ошибка распаковки архива(" + errorCode + "):\n" + message).show();
    }

}
