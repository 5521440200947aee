/*
 * Editor action handler for the chat input that treats the IME Next action as a send request.
 */
package app.grand.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telvinia.cr.GrandChat;

import java.util.Objects;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {

    public final GrandChat chat;

    public ChatEditorActionListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A null chat throws NullPointerException here, before the action is checked.
        Objects.requireNonNull(this.chat);
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            this.chat.sendMessage();
            // Returning true consumes Next; any other action returns false and keeps the default
            // editor handling.
            return true;
        }

        return false;
    }
}
