/*
 * Reports a control-button press: it plays the shared press animation, then sends an RPC holding
 * the button index, the selected member's rankId and the selected member's index, in that order.
 */
package app.fraction.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.fractions.GrandFractionMain;
import com.nvidia.devtech.NvEventQueueActivity;

public final class ControlButtonClickListener implements View.OnClickListener {
   public final GrandFractionMain main;
   public final int               index;

   public ControlButtonClickListener(GrandFractionMain main, int controlIndex) {
      super();
      this.main  = main;
      this.index = controlIndex;
   }

   @Override
   public final void onClick(View button) {
      button.startAnimation(this.main.animation);
      PacketWriter packet = new PacketWriter();
      packet.writeString("grandFraction_controlBtnClick");
      packet.writeInt(this.index);
      // The member is looked up by main.selectedIndex, so a member has to be selected before this
      // button is pressed.
      packet.writeInt(this.main.members.get(this.main.selectedIndex).rankId);
      packet.writeInt(this.main.selectedIndex);
      NvEventQueueActivity.sendRPC(packet);
   }
}
