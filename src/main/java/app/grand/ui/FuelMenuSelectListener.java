/*
 * Click handler that calls buyFuel(1) on the bound fuel menu, whatever view was clicked.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandFuelMenu;

public final class FuelMenuSelectListener implements View.OnClickListener {
    public final GrandFuelMenu menu;

    public FuelMenuSelectListener(GrandFuelMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.buyFuel(1);
    }
}
