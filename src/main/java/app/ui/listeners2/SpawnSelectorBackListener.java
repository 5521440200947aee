/*
 * Click handler that makes the spawn selector's back button act like the system Back action.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;

public final class SpawnSelectorBackListener implements View.OnClickListener {
    public final SpawnSelectorMenuActivity activity;
    public SpawnSelectorBackListener(SpawnSelectorMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Delegates to onBackPressed, so back-navigation logic lives in the activity.
        activity.onBackPressed();
    }
}
