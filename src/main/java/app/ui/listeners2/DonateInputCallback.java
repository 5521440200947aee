package app.ui.listeners2;

import com.telvinia.launcher.activities.DonateMenuActivity;

import app.launcher.tasks.DonateAmountWatcher;

/**
 * Implements DonateAmountWatcher.Listener for the donate menu, keeping only the activity.
 */
public final class DonateInputCallback implements DonateAmountWatcher.Listener {
    public final DonateMenuActivity activity;

    public DonateInputCallback(DonateMenuActivity donateMenuActivity) {
        this.activity = donateMenuActivity;
    }
}
