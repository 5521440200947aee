package app.ui.listeners2;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

/**
 * Implements DownloadManager.NotificationCallback for the download menu; it declares no methods, only
 * keeps the activity.
 */
public final class DownloadMenuNotificationCallback implements DownloadManager.NotificationCallback {
    public final DownloadMenuActivity downloadMenuActivity;

    public DownloadMenuNotificationCallback(DownloadMenuActivity downloadMenuActivity) {
        this.downloadMenuActivity = downloadMenuActivity;
    }
}
