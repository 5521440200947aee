/*
 * Holds the inventory reference for a tooltip dismiss listener; the shown code only stores it.
 */
package app.grand.ui;

import com.telvinia.cr.GrandInventory;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class InventoryBinding implements SimpleTooltip.OnDismissListener {
   public final GrandInventory inventory;

   public InventoryBinding(GrandInventory inventory) {
      this.inventory = inventory;
   }
}
