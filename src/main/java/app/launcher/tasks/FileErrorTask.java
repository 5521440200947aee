/*
 * Shows a file-handling error toast that includes the exception text, then returns the launcher to
 * its INIT screen. ArchiveExtractTask posts it to the UI thread.
 */
package app.launcher.tasks;

import com.telvinia.launcher.utils.DownloadManager;

public final class FileErrorTask implements Runnable {

    public final DownloadManager downloadManager;
    public final Exception error;

    public FileErrorTask(DownloadManager downloadManager, Exception error) {
        this.downloadManager = downloadManager;
        this.error = error;
    }

    @Override
    public final void run() {
        DownloadManager downloadManager = this.downloadManager;
        Exception error = this.error;
        // The restart flag is true, so the user is sent back to the start screen after the toast.
        UiUtils.showError(downloadManager.act,
                "Ошибка при работе с файлом:\n" + error, true);
    }

}
