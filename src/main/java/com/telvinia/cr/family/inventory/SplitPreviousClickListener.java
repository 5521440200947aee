/*
 * On click, transfers the selected slot's item into a free slot from findFreeSlot(false), the
 * right-side search in SplitTooltipClickListener. It then clears the selection and redraws. A
 * missing selection, or a result of -1 meaning no free slot, makes the click a no-op.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyInventory;

import java.util.Arrays;

public final class SplitPreviousClickListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        View selectedSlot = inventory.selectedSlot;
        if (selectedSlot != null) {
            inventory = this.inventory;
            // Converts the selected view's id into a 1-based slot number by its position in
            // slotIds. For example, index 0 becomes slot 1.
            int from = Arrays.asList(inventory.slotIds).indexOf(inventory.selectedSlot.getId()) + 1;
            int to = this.inventory.findFreeSlot(false);
            if (to != -1) {
                inventory = this.inventory;
                inventory.transferItem(true, false, from, to);
                inventory = this.inventory;
                inventory.clearSelection();
                inventory = this.inventory;
                inventory.refreshAll();
            }
        }
    }


    public SplitPreviousClickListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
