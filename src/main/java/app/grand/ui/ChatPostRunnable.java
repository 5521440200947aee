/*
 * Runnable that scrolls the chat's scrollView all the way to its bottom edge with fullScroll each
 * time it runs.
 */
package app.grand.ui;

import com.telvinia.cr.GrandChat;

public final class ChatPostRunnable implements Runnable {

    public final GrandChat chat;

    public ChatPostRunnable(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN
        chat.scrollView.fullScroll(130);
    }
}
