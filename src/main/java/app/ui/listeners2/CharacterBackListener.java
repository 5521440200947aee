/*
 * Click handler that makes a tapped view act like the system Back key in the character creator by
 * calling the activity's onBackPressed.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;

public final class CharacterBackListener implements View.OnClickListener {
   public final CharacterCreatorMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.onBackPressed();
   }

   public CharacterBackListener(CharacterCreatorMenuActivity activity) {
      this.activity = activity;
   }
}
