/*
 * Closes the family inventory on click and clears the item lists kept for its three left and three
 * right pages. It then switches the family screen back to its MAIN section.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamily;
import com.telvinia.cr.new_family.GrandFamilyInventory;

public final class CloseInventoryListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        this.inventory.close();
        this.inventory.leftPage1Items.clear();
        this.inventory.rightPage1Items.clear();
        this.inventory.leftPage2Items.clear();
        this.inventory.rightPage2Items.clear();
        this.inventory.leftPage3Items.clear();
        this.inventory.rightPage3Items.clear();
        // Navigation runs last, after the inventory is closed and all six lists are empty.
        GrandFamily.instance.showPage(GrandFamily.Section.MAIN);
    }

    public CloseInventoryListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
