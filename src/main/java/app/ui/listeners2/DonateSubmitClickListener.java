/*
 * Reads the typed donation amount, turns it into a whole number and starts the donation. If the
 * text can't be read, it shows an error toast instead.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.DonateMenuActivity;
import es.dmoral.toasty.Toasty;

public final class DonateSubmitClickListener implements View.OnClickListener {
    public final DonateMenuActivity activity;

    @Override
    public final void onClick(View view) {
        String str;
        if (this.activity.donateEditText.getText() != null) {
            try {
                // The exact suffix is removed first, then every remaining space, so "1 500  РУБ."
                // becomes 1500. An empty or non-numeric result, a value above Integer.MAX_VALUE,
                // or an exception thrown by startDonation itself all end in the catch.
                this.activity.startDonation(Integer.parseInt(this.activity.donateEditText.getText().toString().replace("  РУБ.", "").replace(" ", "")));
                return;
            } catch (Exception e) {
                str = "Ошибка чтения строки доната #2\n(" + e + ")";
            }
        } else {
            str = "Ошибка чтения строки доната #1";
        }
        Toasty.error(this.activity, str).show();
    }

    public DonateSubmitClickListener(DonateMenuActivity donateMenuActivity) {
        this.activity = donateMenuActivity;
    }
}
