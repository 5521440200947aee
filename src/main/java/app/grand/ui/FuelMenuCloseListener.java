/*
 * Hides the fuel menu through hideFuelMenu on each click of the attached view.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandFuelMenu;

public final class FuelMenuCloseListener implements View.OnClickListener {
   public final GrandFuelMenu menu;

   public FuelMenuCloseListener(GrandFuelMenu menu) {
      this.menu = menu;
   }

   public final void onClick(View view) {
      menu.hideFuelMenu();
   }
}
