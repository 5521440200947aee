/*
 * Opens the donate help overlay by making its front layer, close button and image visible together
 * in one tap. This listener only shows them and never hides them.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.DonateMenuActivity;

public final class DonateHelpShowListener implements View.OnClickListener {
    public final DonateMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.donateHelpFront.setVisibility(View.VISIBLE);
        this.activity.donateHelpCloseButton.setVisibility(View.VISIBLE);
        this.activity.donateHelpImage.setVisibility(View.VISIBLE);
    }

    public DonateHelpShowListener(DonateMenuActivity donateMenuActivity) {
        this.activity = donateMenuActivity;
    }
}
