/*
 * Shared callback that does nothing, given to chats opened from the answer notification.
 */
package app.questions.network;

public final class ChatEmptyRunnable implements Runnable {
    public static final ChatEmptyRunnable instance = new ChatEmptyRunnable();

    @Override
    public final void run() {
    }
}
