/*
 * Switches the owning chat to mode 2 whenever the attached view is clicked; the listener keeps no
 * state of its own.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatTabTwoListener implements View.OnClickListener {
   public final GrandChat chat;

   public ChatTabTwoListener(GrandChat chat) {
      this.chat = chat;
   }

   public final void onClick(View view) {
      chat.selectMode(2);
   }
}
