/*
 * Binds one page number to a click listener, so every page button gets its own instance that
 * forwards to GrandInventory.selectPage.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandInventory;

/**
 * Selects the page fixed at construction, whichever view was clicked.
 */
public final class InventoryPageClickListener implements View.OnClickListener {
    public final GrandInventory inventory;
    /**
     * Stored unchecked, so any int reaches selectPage.
     */
    public final int page;

    public InventoryPageClickListener(GrandInventory inventory, int page) {
        this.inventory = inventory;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.inventory.selectPage(this.page);
    }
}
