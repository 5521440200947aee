/*
 * Switches the owning chat to mode 9 whenever the attached view is clicked; the listener keeps no
 * state of its own.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandChat;

public final class ChatTabNineListener implements View.OnClickListener {
   public final GrandChat chat;

   public ChatTabNineListener(GrandChat chat) {
      this.chat = chat;
   }

   public final void onClick(View view) {
      chat.selectMode(9);
   }
}
