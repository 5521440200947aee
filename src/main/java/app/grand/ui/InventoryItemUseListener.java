/*
 * Uses the item in a tapped inventory slot. The item's type decides whether it is moved to a body
 * or stats slot or sent to the game as an RPC. Afterwards the inventory is redrawn,
 * setAntiPause(true) is called and the slot's tooltip is dismissed. In education mode the click
 * first finishes the tutorial highlight, closes the tutorial dialog and closes the inventory; it
 * is dropped when no highlight exists.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;
import app.ui.util.GrandWorkUtils;
import app.education.overlay.EduOverlayState;
import app.education.overlay.InvOverlay;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandInventory;
import com.nvidia.devtech.NvEventQueueActivity;
import com.takusemba.spotlight.Spotlight;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class InventoryItemUseListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final View view;
    public final SimpleTooltip tooltip;

    @Override
    public final void onClick(View view) {
        GrandInventory inventory = this.inventory;
        if (GrandHud.instance.educationStarted) {
            InvOverlay overlay = EduOverlayState.invOverlay;
            // With no invOverlay or no Spotlight the method returns here, leaving the item
            // untouched and the tooltip open.
            if (overlay == null) {
                return;
            }
            Spotlight highlight = overlay.overlay;
            if (highlight == null) {
                return;
            }
            highlight.finish();
            GrandHud.instance.tutorialDialog.close();
            // The inventory is closed here, yet the item is still used by the code below.
            inventory.close();
        }
        String slot = inventory.findSlotKeyByViewId(this.view.getId());
        GrandInventory.ItemInfo info = inventory.items.get(slot);
        GrandInventory.ItemType itemType = info.itemType;
        String targetSlot;
        if (itemType == GrandInventory.ItemType.ITEM_ACCESSORY) {
            // Accessories go to the body slot of their kind
            switch (info.accessoryType.ordinal()) {
                // Cases match on ordinal, so the declaration order of the accessory type's
                // constants decides the target slot. For example, ordinal 4 gives body_hat.
                case 1:
                    targetSlot = "body_backpack";
                    break;
                case 2:
                    targetSlot = "body_belt";
                    break;
                case 3:
                    targetSlot = "body_boots";
                    break;
                case 4:
                    targetSlot = "body_hat";
                    break;
                case 5:
                    targetSlot = "body_mask";
                    break;
                case 6:
                    targetSlot = "body_ring";
                    break;
                case 7:
                    targetSlot = "body_shirt";
                    break;
                case 8:
                    targetSlot = "body_watch";
                    break;
                default:
                    // Ordinal 0 and any ordinal above 8 give no target, and the item stays where
                    // it is.
                    targetSlot = "";
                    break;
            }
            if (!targetSlot.isEmpty()) {
                inventory.moveItem(slot, targetSlot);
            }
        } else if (itemType == GrandInventory.ItemType.ITEM_MEDICATIONS) {
            // Medications, food and shields each move through moveItem to one fixed stats slot.
            targetSlot = "stats_heart";
            inventory.moveItem(slot, targetSlot);
        } else if (itemType == GrandInventory.ItemType.ITEM_FOOD) {
            targetSlot = "stats_food";
            inventory.moveItem(slot, targetSlot);
        } else if (itemType == GrandInventory.ItemType.ITEM_SHIELD) {
            targetSlot = "stats_shield";
            inventory.moveItem(slot, targetSlot);
        } else if ((itemType == GrandInventory.ItemType.ITEM_OTHER || itemType == GrandInventory.ItemType.ITEM_PROTECTED)
                && inventory.isNormalSlot(slot)) {
            // Other and protected items are used only from a normal slot. The packet carries the
            // current page and the slot's index, and the slot is emptied locally right after
            // sending.
            PacketWriter packet = GrandWorkUtils.createPacket("grandInventory_useOtherItem");
            packet.writeInt(inventory.currentPage);
            packet.writeInt(inventory.getSlotIndex(slot));
            NvEventQueueActivity.sendRPC(packet);
            inventory.items.put(slot, GrandInventory.ItemInfo.emptyInfo);
        }
        // Every path that reaches this point redraws and dismisses the tooltip, including item
        // types that match no branch.
        inventory.refreshInventory();
        NvEventQueueActivity.setAntiPause(true);
        this.tooltip.dismiss();
    }

    public InventoryItemUseListener(GrandInventory grandInventory, View view, SimpleTooltip action) {
        this.inventory = grandInventory;
        this.view = view;
        this.tooltip = action;
    }
}
