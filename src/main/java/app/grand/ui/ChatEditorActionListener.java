package app.grand.ui;

import android.view.KeyEvent;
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
        Objects.requireNonNull(this.chat);
        // 5 is EditorInfo.IME_ACTION_NEXT
        if (actionId == 5) {
            this.chat.sendMessage();
            // Returning true marks the action handled; other actions return false so the editor's
            // default handling still applies.
            return true;
        }

        return false;
    }
}
