/*
 * Toggles the chat between expanded and collapsed, keeping the current state as a Boolean tag on
 * the bottom layout view.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;
import com.telvinia.cr.R;

public final class ChatToggleListener implements View.OnClickListener {
   public final GrandChat chat;

   public ChatToggleListener(GrandChat chat) {
      this.chat = chat;
   }

   public final void onClick(View view) {
      GrandChat chat = this.chat;
      View bottomLayout = chat.rootView.findViewById(R.id.hud_chat_bottom_layout);
      // The tag must already hold a Boolean; a null or non-Boolean tag makes this cast throw.
      boolean isChatExpanded = (boolean) bottomLayout.getTag();
      // The tag flips only when the collapse or expand call returns true, but the layout is
      // refreshed either way.
      if (isChatExpanded ? chat.collapseChat() : chat.expandChat()) {
         bottomLayout.setTag(!isChatExpanded);
      }
      chat.updateChatLayout();
   }
}
