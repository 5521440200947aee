package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandInventory;

/**
 * Selects the page fixed at construction, whichever view was clicked.
 */
public final class InventoryUseListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final int slot;

    public InventoryUseListener(GrandInventory inventory, int slot) {
        this.inventory = inventory;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        this.inventory.selectPage(this.slot);
    }
}
