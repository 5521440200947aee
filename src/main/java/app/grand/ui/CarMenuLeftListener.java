package app.grand.ui;

import android.view.View;

import app.common.util.helper.StringFormatter;

public final class CarMenuLeftListener implements View.OnClickListener {

    /**
     * Stateless, so one shared instance serves every left-arrow button.
     */
    public static final CarMenuLeftListener instance = new CarMenuLeftListener();

    @Override
    public final void onClick(View view) {
        StringFormatter.send("grandSelectCarMenu_left");
    }
}
