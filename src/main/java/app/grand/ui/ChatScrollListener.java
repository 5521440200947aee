/*
 * Scroll-change listener that calls updateVisibility(false) on the chat for every scroll movement
 * and ignores the offsets it receives.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatScrollListener implements View.OnScrollChangeListener {

    public final GrandChat chat;

    public ChatScrollListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        chat.updateVisibility(false);
    }
}
