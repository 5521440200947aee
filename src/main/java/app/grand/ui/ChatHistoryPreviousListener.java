/*
 * Click handler that steps GrandChat.historyIndex up by one, clamped to the history size, and
 * loads history entry historyIndex-1 into the input with the cursor at the end.
 */
package app.grand.ui;

import android.view.View;
import android.widget.EditText;

import com.telvinia.cr.GrandChat;

public final class ChatHistoryPreviousListener implements View.OnClickListener {

    public final GrandChat chat;

    public ChatHistoryPreviousListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        GrandChat chat = this.chat;
        // An empty history leaves the index, the text and the visibility untouched.
        if (!chat.history.isEmpty()) {
            chat.historyIndex++;
            // Clamp example: with size 2 and index 2, the index becomes 3, 3-1 >= 2, so it returns
            // to 2 and entry 1 is loaded again.
            if (chat.historyIndex - 1 >= chat.history.size()) {
                chat.historyIndex--;
            }
            if (chat.historyIndex > 0) {
                chat.editText.setText((CharSequence)chat.history.get(chat.historyIndex - 1));
                EditText editText = chat.editText;
                // Moves the cursor past the loaded text.
                editText.setSelection(editText.getText().length());
            }
            chat.updateVisibility(false);
        }
    }
}
