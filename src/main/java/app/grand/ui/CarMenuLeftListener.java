/*
 * Stateless click listener, shared through instance, that forwards the grandSelectCarMenu_left
 * event through GrandWorkUtils.sendEvent without closing the menu.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class CarMenuLeftListener implements View.OnClickListener {

    public static final CarMenuLeftListener instance = new CarMenuLeftListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandSelectCarMenu_left");
    }
}
