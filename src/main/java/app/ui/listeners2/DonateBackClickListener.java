/*
 * Back button of the donate menu. A tap hands control to the activity's onBackPressed, and the
 * view argument is unused.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.DonateMenuActivity;

public final class DonateBackClickListener implements View.OnClickListener {
    public final DonateMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public DonateBackClickListener(DonateMenuActivity donateMenuActivity) {
        this.activity = donateMenuActivity;
    }
}
