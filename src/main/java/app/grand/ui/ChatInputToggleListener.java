/*
 * Toggles the chat input. An open chat only hides the input and chatOpened stays true.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;
import com.telvinia.cr.R;

public final class ChatInputToggleListener implements View.OnClickListener {
    public final GrandChat chat;

    public ChatInputToggleListener(GrandChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        GrandChat chat = this.chat;
        if (chat.chatOpened) {
            chat.setInputHidden(true);
        } else {
            // Opening resets both alphas to 1, undoing any earlier fade, and makes the bottom menu
            // visible.
            chat.rootView.findViewById(R.id.hud_bottom_menu).setAlpha(1f);
            chat.rootView.findViewById(R.id.hud_chat_select_layout).setAlpha(1f);
            chat.rootView.findViewById(R.id.hud_bottom_menu).setVisibility(View.VISIBLE);
            chat.setInputHidden(false);
            // historyIndex 0 is the blank-input position that ChatHistoryPrevListener counts from.
            chat.historyIndex = 0;
            chat.chatOpened = true;
            chat.scrollView.setEnableScrolling(true);
        }
    }
}
