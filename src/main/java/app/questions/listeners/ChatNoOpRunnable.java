/*
 * Shared stateless instance, passed as the chat callback when nothing should follow.
 */
package app.questions.listeners;

// No-op callback.
public final class ChatNoOpRunnable implements Runnable {
    public static final ChatNoOpRunnable instance = new ChatNoOpRunnable();

    @Override
    public final void run() {
    }
}
