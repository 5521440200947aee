/*
 * Click handler that dismisses one notification item: it disables the clicked view, then asks
 * GrandNotification to hide the item.
 */
package app.notifications.listeners;

import android.view.View;

import com.telvinia.cr.notifications.GrandNotification;

public final class NotificationDismissListener implements View.OnClickListener {
    public final GrandNotification notification;
    public final NotificationItem item;

    public NotificationDismissListener(GrandNotification notification, NotificationItem item) {
        this.notification = notification;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        GrandNotification notification = this.notification;
        NotificationItem item = this.item;
        // Disabled first, so further taps on this view do nothing.
        v.setEnabled(false);
        notification.hideNotification(item, false);
    }
}
