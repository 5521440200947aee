package app.ui.listeners2;

import android.widget.Toast;
import com.telvinia.launcher.activities.SelfUpdateMenuActivity;

import java.util.concurrent.Future;

import app.launcher.tasks.UiUtils;
import es.dmoral.toasty.Toasty;

public final class DownloadProgressListener implements b.i.c {
    public final SelfUpdateMenuActivity activity;
    public final b.i.j.a downloadTask;

    /**
     * Free space is checked only on the first update. spaceChecked is set before the comparison,
     * so every later update counts as having room. Equal space counts as too little.
     */
    @Override
    public final void a(b.i.d progress) {
        long totalBytes = progress.b_4;
        boolean enoughSpace;
        // Free storage is checked only once, on the first progress update
        if (!this.activity.pendingFlag) {
            long freeSpace = UiUtils.getFreeStorage();
            this.activity.pendingFlag = true;
            enoughSpace = freeSpace > totalBytes;
        } else {
            enoughSpace = true;
        }
        if (!enoughSpace) {
            Toasty.error(this.activity, "Недостаточно места для скачивания обновления лаунчера!", Toast.LENGTH_LONG).show();
            // Cancel the download and clean up its temporary data
            this.downloadTask.o = 5;
            // The future is null when the task has not started, and cancel(true) interrupts it if
            // it is running.
            Future future = this.downloadTask.f;
            if (future != null) {
                future.cancel(true);
            }
            ((b.i.e.b_2) b.i.e.a.a().b).d.execute(new b.i.j.d(this.downloadTask));
            String tempPath = h.v.g_2.Z(this.downloadTask.c, this.downloadTask.d);
            int downloadId = this.downloadTask.n;
            ((b.i.e.b_2) b.i.e.a.a().b).c.execute(new b.i.k.a(downloadId, tempPath));
        } else {
            // The percentage is truncated, so 250 of 1000 bytes gives 25. After a cancel the bar
            // is not updated.
            long currentBytes = progress.a_4;
            if (currentBytes != 0L) {
                int percent = (int) ((float) currentBytes / progress.b_4 * 100.0F);
                this.activity.downloadProgressBar.setProgress(percent, true);
            } else {
                this.activity.downloadProgressBar.setProgress(0, true);
            }
        }
    }

    public DownloadProgressListener(SelfUpdateMenuActivity selfUpdateMenuActivity, b.i.j.a downloadTask) {
        this.activity = selfUpdateMenuActivity;
        this.downloadTask = downloadTask;
    }
}
