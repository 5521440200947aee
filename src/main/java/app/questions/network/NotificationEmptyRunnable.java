/*
 * Shared callback that does nothing, given to chats opened from a support ticket notification.
 */
package app.questions.network;

public final class NotificationEmptyRunnable implements Runnable {
    public static final NotificationEmptyRunnable instance = new NotificationEmptyRunnable();

    @Override
    public final void run() {
    }
}
