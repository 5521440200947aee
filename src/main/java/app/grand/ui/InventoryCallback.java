package app.grand.ui;

import com.telvinia.cr.GrandInventory;

/**
 * Only stores the inventory; the class body adds no methods.
 */
public final class InventoryCallback implements l.a.a.a.c.j_2 {
    public final GrandInventory inventory;

    public InventoryCallback(GrandInventory inventory) {
        this.inventory = inventory;
    }
}
