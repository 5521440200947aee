/*
 * Switches the download screen from progress mode to an unpacking state. It hides the progress
 * bar, the file and percent labels and the background video, then shows the help text with a
 * spinner. DownloadProgressListener reverses this when a progress update finds downloadFront
 * hidden.
 */
package app.launcher.tasks;

import android.view.View;

import app.ui.listeners2.DownloadMenuStatusCallback;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

public final class DownloadMenuShowRunnable implements Runnable {

    public final DownloadManager downloadManager;

    public DownloadMenuShowRunnable(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public final void run() {
        // Get the Activity from the unpack callback
        DownloadMenuStatusCallback statusCallback = (DownloadMenuStatusCallback) this.downloadManager.unpackCallback;
        DownloadMenuActivity activity = statusCallback.downloadMenuActivity;

        // Hide the progress views and show the unpacking hint with the spinner
        activity.downloadFront.setVisibility(View.INVISIBLE);
        activity.downloadBackOn.setVisibility(View.INVISIBLE);
        activity.downloadBackOff.setVisibility(View.INVISIBLE);
        activity.currentFileTextView.setVisibility(View.INVISIBLE);
        activity.downloadProgressTextView.setVisibility(View.INVISIBLE);
        activity.backgroundVideo.setVisibility(View.INVISIBLE);
        activity.downloadHelpTextView.setVisibility(View.VISIBLE);
        activity.spinKit.setVisibility(View.VISIBLE);
        activity.downloadHelpTextView.setText("Распаковка файлов...");
    }

}
