/*
 * Click handler in the character creator that asks LauncherManager to show the rules screen. It
 * uses showScreen, which, unlike the startScreen calls elsewhere, takes no bundle or extra flag.
 */
package app.ui.listeners2;

import android.view.View;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;

public final class CharacterRulesListener implements View.OnClickListener {
   public final CharacterCreatorMenuActivity activity;

   @Override
   public final void onClick(View v) {
      CharacterCreatorMenuActivity activity = this.activity;
      LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.RULES);
   }

   public CharacterRulesListener(CharacterCreatorMenuActivity activity) {
      this.activity = activity;
   }
}
