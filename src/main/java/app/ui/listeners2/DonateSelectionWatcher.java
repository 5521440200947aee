package app.ui.listeners2;

import com.telvinia.launcher.activities.DonateMenuActivity;
import com.telvinia.launcher.views.DonateEditText;

/**
 * Stops the cursor or selection from entering the currency suffix.
 */
public final class DonateSelectionWatcher implements DonateEditText.OnSelectionChangedListener {
    public final DonateMenuActivity activity;

    @Override
    public final void onSelectionChanged(int i, int i2) {
        // Text shorter than the suffix has no place before it; DonateAmountWatcher puts the suffix
        // back and the cursor before it.
        if (this.activity.donateEditText.length() < 6) return;
        // Keep the cursor in front of the currency suffix
        if (i > this.activity.donateEditText.length() - 6 || i2 > this.activity.donateEditText.length() - 6) {
            // The suffix "  РУБ." is 6 characters. In "500  РУБ." (length 9) both selection ends
            // are capped at 3.
            this.activity.donateEditText.setSelection(this.activity.donateEditText.length() - 6);
        }
    }

    public DonateSelectionWatcher(DonateMenuActivity donateMenuActivity) {
        this.activity = donateMenuActivity;
    }
}
