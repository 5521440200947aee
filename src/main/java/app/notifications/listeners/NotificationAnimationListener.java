/*
 * Animation listener tied to one notification item. When the animation ends it asks
 * GrandNotification to hide that item, passing false. Start and repeat events are ignored.
 */
package app.notifications.listeners;

import android.view.animation.Animation;

import com.telvinia.cr.notifications.GrandNotification;

public class NotificationAnimationListener implements Animation.AnimationListener {

    public final GrandNotification notification;
    public final NotificationItem item;

    public NotificationAnimationListener(GrandNotification notification, NotificationItem item) {
        super();
        this.notification = notification;
        this.item = item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationStart(final Animation animation) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Runs on end, so the item is hidden only after its animation finishes.
        this.notification.hideNotification(this.item, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
