/*
 * Stateless shared click handler that sends grandSelectCarMenu_buy through
 * GrandWorkUtils.sendEvent, whatever view was clicked.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class SelectCarBuyListener implements View.OnClickListener {
    public final static SelectCarBuyListener INSTANCE = new SelectCarBuyListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandSelectCarMenu_buy");
    }
}
