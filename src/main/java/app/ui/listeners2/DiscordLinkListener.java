/*
 * Click handler in settings that calls the settings activity's startAuthorization with the DISCORD
 * login provider.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class DiscordLinkListener implements View.OnClickListener {
   public final SettingsMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.startAuthorization(SettingsMenuActivity.LoginProvider.DISCORD);
   }

   public DiscordLinkListener(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
