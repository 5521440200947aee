/*
 * Click handler that makes a tapped view act like the system Back key in settings by calling the
 * activity's onBackPressed.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class SettingsBackListener implements View.OnClickListener {
   public final SettingsMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.onBackPressed();
   }

   public SettingsBackListener(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
