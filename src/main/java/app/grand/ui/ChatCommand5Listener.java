/*
 * Click handler that switches the bound chat to mode 5 through selectMode and ignores the clicked
 * view.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatCommand5Listener implements View.OnClickListener {
    public final GrandChat chat;

    public ChatCommand5Listener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        this.chat.selectMode(5);
    }
}
