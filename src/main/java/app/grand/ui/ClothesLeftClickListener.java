/*
 * Stateless click handler that sends grandClothes_left; the one shared instance can serve any
 * number of buttons.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class ClothesLeftClickListener implements View.OnClickListener {
    public static final ClothesLeftClickListener instance = new ClothesLeftClickListener();

    @Override
    public final void onClick(View view) {
        GrandWorkUtils.sendEvent("grandClothes_left");
    }
}
