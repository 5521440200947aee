/*
 * Calls buyFuel on the fuel menu with the fixed argument 0 on each click.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandFuelMenu;

public final class FuelMenuTabListener implements View.OnClickListener {
   public final GrandFuelMenu menu;

   public FuelMenuTabListener(GrandFuelMenu menu) {
      this.menu = menu;
   }

   public final void onClick(View view) {
      menu.buyFuel(0);
   }
}
