package app.grand.ui;

import android.view.View;

import app.common.rpc.helper.StringFormatter;

public final class SelectCarBuyListener implements View.OnClickListener {
    public final static SelectCarBuyListener INSTANCE = new SelectCarBuyListener();

    @Override
    public final void onClick(View view) {
        // Holds no state; the one shared instance sends grandSelectCarMenu_buy.
        StringFormatter.sendCommand("grandSelectCarMenu_buy");
    }
}
