/*
 * Switches the held GrandSelectSign to mode 1 on click; the listener keeps no state beyond the
 * sign reference.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandSelectSign;

public final class SignModeOneClickListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    @Override
    public final void onClick(View view) {
        this.sign.setMode(1);
    }

    public SignModeOneClickListener(GrandSelectSign grandSelectSign) {
        this.sign = grandSelectSign;
    }
}
