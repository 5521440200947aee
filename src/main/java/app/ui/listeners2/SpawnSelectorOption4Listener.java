/*
 * Click handler that asks the spawn selector to spawn with option 4.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;

public final class SpawnSelectorOption4Listener implements View.OnClickListener {
    public final SpawnSelectorMenuActivity activity;
    public SpawnSelectorOption4Listener(SpawnSelectorMenuActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // The option number is fixed per listener; sibling listeners pass 0, 1 and 5.
        activity.requestSpawn(4);
    }
}
