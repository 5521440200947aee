/*
 * Click handler for the male option in the character creator. It sets the activity's
 * autoCapitalize flag to true, and CharacterCreateCallback reads that flag as gender 1.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;

public final class CharacterManSkinListener implements View.OnClickListener {
   public final CharacterCreatorMenuActivity activity;

   @Override
   public final void onClick(View v) {
      CharacterCreatorMenuActivity activity = this.activity;
      // The icons are swapped only when the flag was false, so repeated taps on the male option
      // leave them unchanged.
      if (!activity.autoCapitalize) {
         activity.manSkinIcon.setImageResource(R.drawable.launcher_select_man_en);
         activity.femaleSkinIcon.setImageResource(R.drawable.launcher_select_female_dis);
      }
      activity.autoCapitalize = true;
   }

   public CharacterManSkinListener(CharacterCreatorMenuActivity activity) {
      this.activity = activity;
   }
}
