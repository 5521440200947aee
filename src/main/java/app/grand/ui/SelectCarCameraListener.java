/*
 * Stateless shared click handler that sends grandSelectCarMenu_camera through
 * GrandWorkUtils.sendEvent, whatever view was clicked.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class SelectCarCameraListener implements View.OnClickListener {
    public final static SelectCarCameraListener INSTANCE = new SelectCarCameraListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandSelectCarMenu_camera");
    }
}
