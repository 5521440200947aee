/*
 * Advances the left page by one and stops at page 3, then clears any selection and refreshes the
 * labels. For example, page 2 becomes 3, while page 3 stays 3.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyInventory;

public final class InventoryNextListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        if (inventory.leftPage != 3)
            inventory.leftPage++;
        inventory.clearSelection();
        inventory.updatePageLabels();
    }
    public InventoryNextListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
