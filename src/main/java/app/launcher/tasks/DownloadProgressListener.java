/*
 * Turns per-file download progress into one overall percentage and paints it on the download
 * screen and in a notification. Each listener is bound to one FileInfo and writes its byte count
 * into the DownloadManager's shared fileCounts map. It then sums all entries against totalBytes,
 * so files downloading in parallel add up to one figure. The activity's lastProgress field
 * throttles redraws across all listeners.
 */
package app.launcher.tasks;

import android.graphics.drawable.ClipDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listeners2.DownloadMenuProgressCallback;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

import java.util.Map;

public final class DownloadProgressListener implements OnProgressListener {

    public final DownloadManager downloadManager;
    public final DownloadManager.FileInfo fileInfo;

    public DownloadProgressListener(DownloadManager downloadManager, DownloadManager.FileInfo fileInfo) {
        this.downloadManager = downloadManager;
        this.fileInfo = fileInfo;
    }

    @Override
    public final void onProgress(Progress progress) {
        // The cast to int truncates values above Integer.MAX_VALUE. The running total below is
        // a long.
        int downloadedSize = (int) progress.currentBytes;
        // The count is overwritten rather than added, since currentBytes is cumulative for this
        // file. A repeated event with the same count leaves the sum unchanged.
        this.downloadManager.fileCounts.put(this.fileInfo, downloadedSize);

        // Sum up the bytes downloaded over all files
        long currentProgress = 0L;
        for (Map.Entry<DownloadManager.FileInfo, Integer> entry : downloadManager.fileCounts.entrySet()) {
            currentProgress += entry.getValue();
        }

        DownloadManager.ProgressCallback progressCallback = downloadManager.progressCallback;

        // Without a progress callback the count is still recorded and only the UI update is
        // skipped. The callback must be a DownloadMenuProgressCallback.
        if (progressCallback != null) {

            // For example, 50,000,000 bytes done out of a totalBytes of 200,000,000 gives 25.0.
            float percentage = ((float) currentProgress / (float) downloadManager.totalBytes) * 100.0f;

            String fileName = this.fileInfo.name;

            // Get the activity from the callback
            DownloadMenuActivity downloadMenuActivity = ((DownloadMenuProgressCallback) progressCallback).downloadMenuActivity;

            // Show the progress views if they are hidden
            if (downloadMenuActivity.downloadFront.getVisibility() != View.VISIBLE) {
                // This undoes the unpacking state set by DownloadMenuShowRunnable. Only
                // downloadFront is checked, so the other views are assumed to share its
                // visibility.
                downloadMenuActivity.downloadFront.setVisibility(View.VISIBLE);
                downloadMenuActivity.downloadBackOn.setVisibility(View.VISIBLE);
                downloadMenuActivity.downloadBackOff.setVisibility(View.VISIBLE);
                downloadMenuActivity.currentFileTextView.setVisibility(View.VISIBLE);
                downloadMenuActivity.downloadProgressTextView.setVisibility(View.VISIBLE);
                downloadMenuActivity.backgroundVideo.setVisibility(View.VISIBLE);
                downloadMenuActivity.downloadHelpTextView.setVisibility(View.INVISIBLE);
                downloadMenuActivity.spinKit.setVisibility(View.INVISIBLE);
            }
            try {
                // The two ClipDrawables are looked up once and cached on the activity. A failed
                // cast is only printed and leaves the field null.
                if (downloadMenuActivity.progressClip == null)
                    downloadMenuActivity.progressClip = (ClipDrawable) downloadMenuActivity.downloadBackOn.getDrawable();
                if (downloadMenuActivity.progressGradientClip == null)
                    downloadMenuActivity.progressGradientClip = (ClipDrawable) downloadMenuActivity.downloadBackOff.getDrawable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only redraw when the progress moved by more than 0.05 percent
            if (percentage - downloadMenuActivity.lastProgress > 0.05f) {
                // ClipDrawable levels run from 0 to 10000. At 25 percent the filled clip gets 2500
                // and the background clip gets 7500, so together they span the whole bar.
                downloadMenuActivity.progressClip.setLevel((int) ((percentage / 100f) * 10000));
                downloadMenuActivity.progressGradientClip.setLevel((int) (((100 - percentage) / 100f) * 10000));
                ViewGroup.MarginLayoutParams downloadFrontParams = (ConstraintLayout.LayoutParams) downloadMenuActivity.downloadFront.getLayoutParams();
                // This centres the moving marker on the progress point. With screenWidth 1080, a
                // percentage of 25 and a marker 40 pixels wide, leftMargin is 270 - 20 = 250.
                downloadFrontParams.leftMargin = (int) ((downloadMenuActivity.screenWidth * (percentage / 100f)) - (downloadMenuActivity.downloadFront.getMeasuredWidth() / 2f));
                downloadMenuActivity.downloadFront.setLayoutParams(downloadFrontParams);
                downloadMenuActivity.downloadProgressTextView.setText((int) percentage + "%");
                // lastProgress is set only here. A drop, or a rise of 0.05 or less, never redraws
                // and keeps the old baseline, so small rises build up until they pass the
                // threshold.
                downloadMenuActivity.lastProgress = percentage;
                downloadMenuActivity.currentFileTextView.setText(Html.fromHtml("СКАЧИВАНИЕ<br><font face='akrobat_bold'>" + fileName + "</font>", 0));

                // The progress fields are set directly on the builder and posted under id 1, so
                // each update replaces the same notification instead of adding another.
                downloadMenuActivity.notificationBuilder.mProgressMax = 100;
                downloadMenuActivity.notificationBuilder.mProgress = (int)percentage;
                downloadMenuActivity.notificationBuilder.mProgressIndeterminate = false;
                downloadMenuActivity.notificationBuilder.setSubText((int)percentage + " %");
                downloadMenuActivity.notificationManager.notify(1, downloadMenuActivity.notificationBuilder.build());
            }
        }

        // Log when file download completes
        if (progress.totalBytes == progress.currentBytes) {
            System.out.println(this.fileInfo.name + " скачан");
        }
    }

}
