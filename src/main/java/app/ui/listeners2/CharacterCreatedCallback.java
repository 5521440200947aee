/*
 * Callback that runs when LauncherManager reports ready. It starts the character-selection screen
 * with an empty bundle, then finishes the creator activity so Back does not lead to it again.
 */
package app.ui.listeners2;

import android.os.Bundle;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;

public final class CharacterCreatedCallback implements LauncherManager.Callback {
   public final CharacterCreatorMenuActivity activity;

   @Override
   public final void onReady() {
      CharacterCreatorMenuActivity activity = this.activity;
      LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.SELECT_CHARACTER, new Bundle(), true);
      activity.finish();
   }

   public CharacterCreatedCallback(CharacterCreatorMenuActivity activity) {
      this.activity = activity;
   }
}
