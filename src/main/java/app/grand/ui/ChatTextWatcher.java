/*
 * Keeps chat visibility in step with typing: every change to the input text calls
 * updateVisibility(false) on the held GrandChat.
 */
package app.grand.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvinia.cr.GrandChat;

public class ChatTextWatcher implements TextWatcher {
    public final GrandChat chat;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.chat.updateVisibility(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public ChatTextWatcher(GrandChat grandChat) {
        this.chat = grandChat;
    }
}
