/*
 * Calls updateFuelBar on the fuel menu with the fixed argument 1 on each click.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandFuelMenu;

public final class FuelMenuListener implements View.OnClickListener {
   public final GrandFuelMenu menu;

   public FuelMenuListener(GrandFuelMenu menu) {
      this.menu = menu;
   }

   public final void onClick(View view) {
      menu.updateFuelBar(1);
   }
}
