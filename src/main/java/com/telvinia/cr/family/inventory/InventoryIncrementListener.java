/*
 * On click, advances the right page by one, up to page 3. The selection is cleared and the labels
 * are refreshed even when the page is already 3.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyInventory;

public final class InventoryIncrementListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        if (inventory.rightPage != 3)
            inventory.rightPage++;
        inventory.clearSelection();
        inventory.updatePageLabels();
    }

    public InventoryIncrementListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;   }
}
