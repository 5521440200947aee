/*
 * Click listener for a chat mode button that switches the bound GrandChat to mode 4 through
 * selectMode.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatModeFourListener implements View.OnClickListener {

    public final GrandChat chat;

    public ChatModeFourListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        chat.selectMode(4);
    }
}
