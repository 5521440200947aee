package app.grand.ui;

import com.telvinia.cr.GrandInventory;

import l.a.a.a.c;

/**
 * Holds the inventory only; it defines no methods of its own.
 */
public final class InventoryBinding implements c.i_2 {
   public final GrandInventory inventory;

   public InventoryBinding(GrandInventory inventory) {
      this.inventory = inventory;
   }
}
