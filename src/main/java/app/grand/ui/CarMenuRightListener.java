package app.grand.ui;

import android.view.View;

import app.common.util.helper.StringFormatter;

public final class CarMenuRightListener implements View.OnClickListener {

    /**
     * Stateless, so one shared instance serves every right-arrow button.
     */
    public static final CarMenuRightListener instance = new CarMenuRightListener();

    @Override
    public final void onClick(View view) {
        StringFormatter.send("grandSelectCarMenu_right");
    }
}
