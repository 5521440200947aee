/*
 * Click handler that passes -1 to the bound fuel menu's updateFuelBar, whatever view was clicked.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandFuelMenu;

public final class FuelMenuResetListener implements View.OnClickListener {
    public final GrandFuelMenu menu;

    public FuelMenuResetListener(GrandFuelMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.updateFuelBar(-1);
    }
}
