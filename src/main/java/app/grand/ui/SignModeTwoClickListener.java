/*
 * Switches the held GrandSelectSign to mode 2 on click; the listener keeps no state beyond the
 * sign reference.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandSelectSign;

public final class SignModeTwoClickListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    @Override
    public final void onClick(View view) {
        this.sign.setMode(2);
    }

    public SignModeTwoClickListener(GrandSelectSign grandSelectSign) {
        this.sign = grandSelectSign;
    }
}
