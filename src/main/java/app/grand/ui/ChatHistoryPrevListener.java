/*
 * Steps one entry back through the chat's sent-message history into the input field. An empty
 * history leaves everything unchanged.
 */
package app.grand.ui;

import android.view.View;
import android.widget.EditText;

import com.telvinia.cr.GrandChat;

public final class ChatHistoryPrevListener implements View.OnClickListener {
    public final GrandChat chat;

    public ChatHistoryPrevListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        GrandChat chat = this.chat;
        if (!chat.history.isEmpty()) {
            chat.historyIndex--;
            // historyIndex is clamped at 0, so repeated clicks never go negative; 0 means a blank
            // input.
            if (chat.historyIndex < 0) {
                chat.historyIndex = 0;
            }
            if (chat.historyIndex <= 0) {
                chat.editText.setText("");
            } else {
                // The index is one-based over history, so index 3 drops to 2 and shows
                // history.get(1) with the cursor at its end.
                chat.editText.setText(chat.history.get(chat.historyIndex - 1));
                EditText editText = chat.editText;
                editText.setSelection(editText.getText().length());
                chat.setInputHidden(false);
            }
        }
    }
}
