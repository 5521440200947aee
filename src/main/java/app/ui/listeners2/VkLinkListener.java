/*
 * Click handler in settings that calls the settings activity's startAuthorization with the VK
 * login provider.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class VkLinkListener implements View.OnClickListener {
   public final SettingsMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.startAuthorization(SettingsMenuActivity.LoginProvider.VK);
   }

   public VkLinkListener(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
