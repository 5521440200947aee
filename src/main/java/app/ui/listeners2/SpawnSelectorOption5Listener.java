/*
 * Click handler that asks the spawn selector to spawn with option 5.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;

public final class SpawnSelectorOption5Listener implements View.OnClickListener {
    public final SpawnSelectorMenuActivity activity;
    public SpawnSelectorOption5Listener(SpawnSelectorMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // The option number is fixed per listener; sibling listeners pass 0, 1 and 4.
        activity.requestSpawn(5);
    }
}
