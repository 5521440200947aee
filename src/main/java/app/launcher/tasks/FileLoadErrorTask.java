/*
 * Shows an error toast naming the file that failed to download and asking the user to check the
 * connection.
 */
package app.launcher.tasks;

import com.telvinia.launcher.utils.DownloadManager;

public final class FileLoadErrorTask implements Runnable {

    public final DownloadManager downloadManager;
    public final DownloadManager.FileInfo fileInfo;

    public FileLoadErrorTask(DownloadManager downloadManager, DownloadManager.FileInfo fileInfo) {
        this.downloadManager = downloadManager;
        this.fileInfo = fileInfo;
    }

    @Override
    public final void run() {
        DownloadManager downloadManager = this.downloadManager;
        DownloadManager.FileInfo fileInfo = this.fileInfo;
        // The restart flag is false, so the current screen stays open and the user only sees the
        // toast.
        UiUtils.showError(downloadManager.act,
                new StringBuilder("Ошибка загрузки файла ")
                        .append(fileInfo.name)
                        .append(". Проверьте соединение с интернетом")
                        .toString(), false);
    }

}
