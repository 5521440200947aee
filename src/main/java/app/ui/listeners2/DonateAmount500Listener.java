/*
 * Preset button for the donate menu. It fills the amount field with 500 plus the two-space
 * currency suffix that the submit handler strips again.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.DonateMenuActivity;

public final class DonateAmount500Listener implements View.OnClickListener {
    public final DonateMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.donateEditText.setText("500  РУБ.");
    }

    public DonateAmount500Listener(DonateMenuActivity donateMenuActivity) {
        this.activity = donateMenuActivity;
    }
}
