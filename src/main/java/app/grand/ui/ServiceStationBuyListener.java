/*
 * Stateless shared click handler that sends grandServiceStation_buy through
 * GrandWorkUtils.sendEvent, whatever view was clicked.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class ServiceStationBuyListener implements View.OnClickListener {
    public final static ServiceStationBuyListener INSTANCE = new ServiceStationBuyListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandServiceStation_buy");
    }
}
