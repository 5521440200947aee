/*
 * On any focus change of the chat input, this marks the chat's bottom layout with a false tag when
 * the chat is open and the input is empty. It then stops and drops the chat's hide timer.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;
import com.telvinia.cr.R;

import java.util.Timer;

public final class ChatFocusListener implements View.OnFocusChangeListener {
    public final GrandChat chat;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        GrandChat chat = this.chat;
        // This runs the same way whether focus was gained or lost, because hasFocus is never read.
        if (chat.chatOpened) {
            View bottomLayout = chat.rootView.findViewById(R.id.hud_chat_bottom_layout);
            if (chat.isInputEmpty()) {
                bottomLayout.setTag(Boolean.FALSE);
            }
        }
        // cancel stops the timer and purge clears its cancelled tasks. The field is set to null
        // even when it was already null.
        Timer timer = chat.hideTimer;
        if (timer != null) {
            timer.cancel();
            chat.hideTimer.purge();
        }
        chat.hideTimer = null;
    }

    public ChatFocusListener(GrandChat grandChat) {
        this.chat = grandChat;
    }
}
