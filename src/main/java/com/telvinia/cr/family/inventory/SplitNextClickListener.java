/*
 * On click, moves the selected slot's item into a free slot found with findFreeSlot(true), the
 * call SplitTooltipClickListener uses for the left side. It then clears the selection and redraws.
 * If nothing is selected, or findFreeSlot returns -1 because no slot is free, the click does
 * nothing.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyInventory;

import java.util.Arrays;

public final class SplitNextClickListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        View selectedSlot = inventory.selectedSlot;
        if (selectedSlot != null) {
            inventory = this.inventory;
            // The source position is the selected view's index in slotIds plus one. For example,
            // the third id gives from = 3.
            int from = Arrays.asList(inventory.slotIds).indexOf(inventory.selectedSlot.getId()) + 1;
            int to = this.inventory.findFreeSlot(true);
            if (to != -1) {
                inventory = this.inventory;
                inventory.transferItem(false, true, from, to);
                inventory = this.inventory;
                inventory.clearSelection();
                inventory = this.inventory;
                inventory.refreshAll();
            }
        }
    }

    public SplitNextClickListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
