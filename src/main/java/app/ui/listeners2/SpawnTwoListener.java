/*
 * Click handler on the spawn selector that calls requestSpawn with 2; SpawnThreeListener does the
 * same with 3.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;

public final class SpawnTwoListener implements View.OnClickListener {
   public final SpawnSelectorMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.requestSpawn(2);
   }

   public SpawnTwoListener(SpawnSelectorMenuActivity activity) {
      this.activity = activity;
   }
}
