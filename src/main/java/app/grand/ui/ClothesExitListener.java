/*
 * Closes the clothes screen: the skin menu is hidden locally first, then a packet holding only the
 * string grandClothes_exit is sent as an RPC.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandClothes;
import com.nvidia.devtech.NvEventQueueActivity;

public final class ClothesExitListener implements View.OnClickListener {
   public final GrandClothes clothes;

   public ClothesExitListener(GrandClothes clothes) {
      this.clothes = clothes;
   }

   public final void onClick(View it) {
      clothes.hideSkinMenu();
      PacketWriter packet = new PacketWriter();
      packet.writeString("grandClothes_exit");
      NvEventQueueActivity.sendRPC(packet);
   }
}
