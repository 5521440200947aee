/*
 * Click listener for a chat mode button that switches the bound GrandChat to mode 7 through
 * selectMode.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatModeSevenListener implements View.OnClickListener {

    public final GrandChat chat;

    public ChatModeSevenListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        chat.selectMode(7);
    }
}
