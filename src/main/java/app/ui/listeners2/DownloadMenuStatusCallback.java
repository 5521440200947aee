/*
 * Registers the download menu activity as a DownloadManager unpack callback. The class overrides
 * no methods and only carries that activity reference.
 */
package app.ui.listeners2;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

public final class DownloadMenuStatusCallback implements DownloadManager.UnpackCallback {
    public final DownloadMenuActivity downloadMenuActivity;

    public DownloadMenuStatusCallback(DownloadMenuActivity downloadMenuActivity) {
        this.downloadMenuActivity = downloadMenuActivity;
    }
}
