/*
 * On click, moves the left inventory page back by one unless it is already page 1. It then clears
 * the current selection and refreshes the page labels.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyInventory;

public final class InventoryDecrementListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        if (inventory.leftPage != 1)
            inventory.leftPage--;
        inventory.clearSelection();
        inventory.updatePageLabels();
    }

    public InventoryDecrementListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
