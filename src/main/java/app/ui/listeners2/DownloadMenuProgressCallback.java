/*
 * Registers the download menu activity as a DownloadManager progress callback. The class overrides
 * no methods and only carries that activity reference.
 */
package app.ui.listeners2;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

public final class DownloadMenuProgressCallback implements DownloadManager.ProgressCallback {
    public final DownloadMenuActivity downloadMenuActivity;

    public DownloadMenuProgressCallback(DownloadMenuActivity downloadMenuActivity) {
        this.downloadMenuActivity = downloadMenuActivity;
    }
}
