/*
 * Handles the confirm button inside the split tooltip. It reads the amount typed into the
 * tooltip's edit text and splits the source stack into two slots on the same side of the
 * inventory. It then sends a familyInventory_splitItem RPC, redraws the inventory and dismisses
 * the tooltip. SplitTooltipClickListener captures everything this needs when it builds the
 * tooltip: the inventory, the tooltip, the source item, the side and both slot numbers.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.bridge.ipc.PacketWriter;
import app.model.data.DrawableEntry;

import com.telvinia.cr.R;
import com.telvinia.cr.new_family.GrandFamilyInventory;
import com.nvidia.devtech.NvEventQueueActivity;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Objects;

public final class SplitConfirmClickListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;
    public final SimpleTooltip tooltip;
    public final DrawableEntry item;
    /**
     * True for the left side and false for the right. It picks the add methods used below and the
     * first byte written to the packet.
     */
    public final boolean splitToLeft;
    /**
     * slotA is the source slot, the 1-based position of the selected view in slotIds. slotB is the
     * free slot that receives the split-off amount.
     */
    public final int slotA;
    public final int slotB;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        SimpleTooltip tooltip = this.tooltip;
        DrawableEntry item = this.item;
        int splitToLeft = this.splitToLeft ? 1 : 0;
        int slotA = this.slotA;
        int slotB = this.slotB;
        Objects.requireNonNull(inventory);
        EditText editText = (EditText)tooltip.findViewById(R.id.tooltip_split_edit_text);
        if (editText.getText() != null) {
            try {
                // Empty or non-numeric input throws NumberFormatException, which is swallowed
                // below. The tooltip then stays open and nothing changes.
                int parseInt = Integer.parseInt(((EditText)editText).getText().toString());
                // Example: with 10 in the stack, typing 4 leaves 6 in slotA and puts 4 in slotB.
                // Typing 11 only shows the toast and leaves the tooltip open.
                if (parseInt > item.count) {
                    Toast.makeText(view.getContext(), "Значение больше возможного!", 0).show();
                } else {
                    if (splitToLeft != 0) {
                        inventory.addLeftItem(inventory.leftPage, slotA, item.name, item.count - parseInt, item.level, item.icon);
                    } else {
                        inventory.addRightItem(inventory.rightPage, slotA, item.name, item.count - parseInt, item.level, item.icon);
                    }
                    if (splitToLeft != 0) {
                        inventory.addLeftItem(inventory.leftPage, slotB, item.name, parseInt, item.level, item.icon);
                    } else {
                        inventory.addRightItem(inventory.rightPage, slotB, item.name, parseInt, item.level, item.icon);
                    }
                    // the whole stack moved, so empty the source slot
                    if (((DrawableEntry)item).count - parseInt == 0) {
                        if (splitToLeft != 0) {
                            inventory.addLeftSlotContent(inventory.leftPage, slotA, "", 0, 0, "", false);
                        } else {
                            inventory.addRightSlotContent(inventory.rightPage, slotA, "", 0, 0, "", false);
                        }
                    }
                    PacketWriter packet = new PacketWriter();
                    packet.writeString("familyInventory_splitItem");
                    // The fields are written in this order: name, side, slotA, slotB, left page,
                    // right page and amount. The side goes out as one raw byte, not as an int.
                    packet.buffer.write(splitToLeft);
                    packet.writeInt(slotA);
                    packet.writeInt(slotB);
                    packet.writeInt(inventory.leftPage);
                    packet.writeInt(inventory.rightPage);
                    packet.writeInt(parseInt);
                    NvEventQueueActivity.sendRPC(packet);
                    inventory.refreshAll();
                    tooltip.dismiss();
                }
            } catch (NumberFormatException e) {
            }
        }

    }

    public SplitConfirmClickListener(GrandFamilyInventory inventory, SimpleTooltip tooltip, DrawableEntry item, boolean splitToLeft, int slotA, int slotB) {
        super();
        this.inventory = inventory;
        this.tooltip = tooltip;
        this.item = item;
        this.splitToLeft = splitToLeft;
        this.slotA = slotA;
        this.slotB = slotB;
    }
}
