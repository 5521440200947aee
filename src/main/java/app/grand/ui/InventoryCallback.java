/*
 * Serves as a SimpleTooltip show listener and keeps a reference to the bound inventory.
 */
package app.grand.ui;

import com.telvinia.cr.GrandInventory;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class InventoryCallback implements SimpleTooltip.OnShowListener {
    public final GrandInventory inventory;

    public InventoryCallback(GrandInventory inventory) {
        this.inventory = inventory;
    }
}
