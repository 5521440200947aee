/*
 * Click listener that calls selectSign(3) on the bound GrandSelectSign; the value 3 is fixed in
 * this class.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandSelectSign;

public final class SignSelectThreeListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    public SignSelectThreeListener(GrandSelectSign sign) {
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        sign.selectSign(3);
    }
}
