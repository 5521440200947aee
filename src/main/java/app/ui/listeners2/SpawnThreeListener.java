/*
 * Click handler on the spawn selector that calls requestSpawn with 3; SpawnTwoListener does the
 * same with 2.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;

public final class SpawnThreeListener implements View.OnClickListener {
   public final SpawnSelectorMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.requestSpawn(3);
   }

   public SpawnThreeListener(SpawnSelectorMenuActivity activity) {
      this.activity = activity;
   }
}
