/*
 * Sends an inventory item to the game side when a tooltip action is clicked, then closes that
 * tooltip. The inventory, item name and tooltip are fixed at construction, and a click turns them
 * into a grandInventory_transmitItem RPC.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandInventory;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class InventoryTransmitListener implements View.OnClickListener {
   public final GrandInventory inventory;
   public final String itemName;
   public final SimpleTooltip callback;

   public InventoryTransmitListener(GrandInventory inventory, String itemName, SimpleTooltip callback) {
      this.inventory = inventory;
      this.itemName = itemName;
      this.callback = callback;
   }

   public final void onClick(View it) {
      GrandInventory inv = inventory;
      String name = itemName;
      SimpleTooltip popup = callback;
      // Throws a NullPointerException if no inventory was given, before any packet is built.
      Objects.requireNonNull(inv);
      // While educationStarted is set, the click does nothing: no packet is sent and the tooltip
      // stays open.
      if (!GrandHud.instance.educationStarted) {
         PacketWriter packet = GrandWorkUtils.createPacket("grandInventory_transmitItem");
         // Field order is part of the RPC: the current page comes first, then the index of
         // the slot itemName names.
         packet.writeInt(inv.currentPage);
         packet.writeInt(inv.getSlotIndex(name));
         NvEventQueueActivity.sendRPC(packet);
         // Anti-pause is switched on only after the RPC is sent, and the tooltip is dismissed
         // last.
         NvEventQueueActivity.setAntiPause(true);
         popup.dismiss();
      }
   }
}
