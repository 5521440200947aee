/*
 * Click handler in settings that calls the settings activity's startAuthorization with the GOOGLE
 * login provider.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class GoogleLoginListener implements View.OnClickListener {
   public final SettingsMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.startAuthorization(SettingsMenuActivity.LoginProvider.GOOGLE);
   }

   public GoogleLoginListener(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
