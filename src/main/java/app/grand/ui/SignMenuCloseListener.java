/*
 * Close button listener that calls GrandSelectSign.closeSelectSignMenu; unlike the change button,
 * it builds no RPC here.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandSelectSign;

public final class SignMenuCloseListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    public SignMenuCloseListener(GrandSelectSign sign) {
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        sign.closeSelectSignMenu();
    }
}
