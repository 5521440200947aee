/*
 * Runnable that hides the chat of its owning auto-hide task by calling setChatVisible(false).
 */
package app.grand.ui;

import com.telvinia.cr.GrandChat;

public final class ChatHideTask implements Runnable {
    public final GrandChat.AutoHideTask task;

    public ChatHideTask(GrandChat.AutoHideTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.chat.setChatVisible(false);
    }
}
