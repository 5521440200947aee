/*
 * Steps the right page back toward page 1, never below it. It then clears the selection and
 * updates the labels, whether or not the page changed.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyInventory;

public final class InventoryPreviousListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;


    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        if (inventory.rightPage != 1)
            inventory.rightPage--;
        inventory.clearSelection();
        inventory.updatePageLabels();
    }
    public InventoryPreviousListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
