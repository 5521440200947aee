/*
 * Click handler that switches the bound chat to mode 10 through selectMode and ignores the clicked
 * view.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatCommand10Listener implements View.OnClickListener {
    public final GrandChat chat;

    public ChatCommand10Listener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        this.chat.selectMode(10);
    }
}
