/*
 * Watches the launcher self-update download. The first time a report arrives while the activity's
 * pendingFlag is false, free storage is compared with the file's total size, and the request is
 * aborted if the file won't fit. Otherwise each report moves the activity's progress bar. Because
 * pendingFlag lives on the activity, it decides whether the space check runs, so the check is
 * skipped while that flag stays true.
 */
package app.ui.listeners2;

import android.widget.Toast;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.request.CancelEventRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.DeleteTempFileRunnable;
import com.downloader.utils.Utils;
import com.telvinia.launcher.activities.SelfUpdateMenuActivity;

import java.util.concurrent.Future;

import app.launcher.tasks.UiUtils;
import es.dmoral.toasty.Toasty;

public final class DownloadProgressListener implements OnProgressListener {
    public final SelfUpdateMenuActivity activity;
    public final DownloadRequest downloadTask;

    @Override
    public final void onProgress(Progress progress) {
        long totalBytes = progress.totalBytes;
        boolean enoughSpace;
        // Free storage is checked only once, on the first progress update
        if (!this.activity.pendingFlag) {
            long freeSpace = UiUtils.getFreeStorage();
            this.activity.pendingFlag = true;
            // Strictly more free bytes than the total size are needed, so equal values also cancel
            // the download.
            enoughSpace = freeSpace > totalBytes;
        } else {
            enoughSpace = true;
        }
        if (!enoughSpace) {
            Toasty.error(this.activity, "Недостаточно места для скачивания обновления лаунчера!", Toast.LENGTH_LONG).show();
            // Cancel the download and clean up its temporary data
            this.downloadTask.setStatus(Status.CANCELLED);
            // After the status is set, the worker future is interrupted if one exists. The cancel
            // event is then posted to the main-thread executor, and the temporary file is deleted
            // on a background executor.
            Future future = this.downloadTask.getFuture();
            if (future != null) {
                future.cancel(true);
            }
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new CancelEventRunnable(this.downloadTask));
            String tempPath = Utils.getTempPath(this.downloadTask.getDirPath(), this.downloadTask.getFileName());
            int downloadId = this.downloadTask.getDownloadId();
            Core.getInstance().getExecutorSupplier().forBackgroundTasks().execute(new DeleteTempFileRunnable(downloadId, tempPath));
        } else {
            long currentBytes = progress.currentBytes;
            if (currentBytes != 0L) {
                // Float division keeps the fraction until the final cast. For example, 25,000 of
                // 100,000 bytes gives 25, whereas integer division would stay at 0 until the
                // download completed.
                int percent = (int) ((float) currentBytes / progress.totalBytes * 100.0F);
                this.activity.downloadProgressBar.setProgress(percent, true);
            } else {
                this.activity.downloadProgressBar.setProgress(0, true);
            }
        }
    }

    public DownloadProgressListener(SelfUpdateMenuActivity selfUpdateMenuActivity, DownloadRequest downloadTask) {
        this.activity = selfUpdateMenuActivity;
        this.downloadTask = downloadTask;
    }
}
