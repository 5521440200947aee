/*
 * Send button click listener that calls GrandChat.sendMessage; ChatEditorActionListener reaches
 * the same method from the IME Next action.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatSendListener implements View.OnClickListener {

    public final GrandChat chat;

    public ChatSendListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        chat.sendMessage();
    }
}
