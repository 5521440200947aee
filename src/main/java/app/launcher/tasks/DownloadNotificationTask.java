/*
 * Posts the ongoing "downloading files" notification for the download screen, starting at 0%, and
 * keeps its builder on the activity. It works only when the notification callback is a
 * DownloadMenuNotificationCallback.
 */
package app.launcher.tasks;

import android.app.PendingIntent;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import app.ui.listeners2.DownloadMenuNotificationCallback;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

public final class DownloadNotificationTask implements Runnable {
    public final DownloadManager downloadManager;

    public DownloadNotificationTask(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public final void run() {
        DownloadManager.NotificationCallback notificationCallback = this.downloadManager.notificationCallback;
        // Does nothing when no notification callback is set. Otherwise the callback must be a
        // DownloadMenuNotificationCallback.
        if (notificationCallback != null) {
            DownloadMenuActivity activity = ((DownloadMenuNotificationCallback) notificationCallback).downloadMenuActivity;
            Intent intent = new Intent(activity, activity.getClass());
            // With these flags, tapping the notification brings the existing download screen
            // forward instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // An immutable PendingIntent is the form that newer Android versions require for
            // notification content intents.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "channel_download");
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setContentTitle("Загрузка файлов Skyline City");
            builder.setContentText("Происходит загрузка файлов для игры Skyline City");
            builder.setSubText("0 %");
            // Ongoing means the user cannot swipe it away; alert-once keeps later updates with the
            // same id silent.
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // Sets a determinate progress bar of 0 out of 100 directly on the builder's fields.
            builder.mProgressMax = 100;
            builder.mProgress = 0;
            builder.mProgressIndeterminate = false;
            activity.notificationBuilder = builder;
            // Posted with id 1 through the activity's notificationManager, which
            // DownloadFinishTask clears with cancelAll.
            activity.notificationManager.notify(1, builder.build());
        }
    }

}
