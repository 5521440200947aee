/*
 * Reports a tap on the fraction notification: the view plays the caller's animation, then an RPC
 * carrying only the event name is sent, with no other data.
 */
package app.fraction.ui;

import android.view.View;
import android.view.animation.Animation;

import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

public final class NotificationClickListener implements View.OnClickListener {
   public final Animation animation;

   public NotificationClickListener(Animation animation) {
      super();
      this.animation = animation;
   }

   @Override
   public final void onClick(View view) {
      view.startAnimation(this.animation);

      PacketWriter packet = new PacketWriter();
      packet.writeString("grandFraction_onNotificationClick");
      NvEventQueueActivity.sendRPC(packet);
   }
}
