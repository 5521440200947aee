/*
 * Stateless click listener, shared through instance, that forwards the grandSelectCarMenu_right
 * event through GrandWorkUtils.sendEvent without closing the menu.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class CarMenuRightListener implements View.OnClickListener {

    public static final CarMenuRightListener instance = new CarMenuRightListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandSelectCarMenu_right");
    }
}
