/*
 * Drops the item in an inventory slot from the slot's tooltip. It empties the slot locally and
 * redraws the inventory. For a normal slot it also tells the game which page and slot index to
 * drop. Finally it closes the tooltip.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.GrandInventory;
import com.nvidia.devtech.NvEventQueueActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class DropItemListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final View view;
    public final SimpleTooltip tooltip;

    @Override
    public final void onClick(View view) {
        GrandInventory inventory = this.inventory;
        // The slot is emptied and redrawn before the normal-slot check, so the local view changes
        // even when no packet is sent.
        inventory.items.put(inventory.findSlotKeyByViewId(this.view.getId()), GrandInventory.ItemInfo.emptyInfo);
        inventory.refreshInventory();
        int id = this.view.getId();
        // The slot key comes from the stored slot view's id, not from the clicked view.
        if (inventory.isNormalSlot(inventory.findSlotKeyByViewId(id))) {
            PacketWriter packet = GrandWorkUtils.createPacket("grandInventory_dropItem");
            packet.writeInt(inventory.currentPage);
            packet.writeInt(inventory.getSlotIndex(inventory.findSlotKeyByViewId(id)));
            NvEventQueueActivity.sendRPC(packet);
        }
        NvEventQueueActivity.setAntiPause(true);
        this.tooltip.dismiss();
    }

    public DropItemListener(GrandInventory grandInventory, View view, SimpleTooltip action) {
        this.inventory = grandInventory;
        this.view = view;
        this.tooltip = action;
    }
}
