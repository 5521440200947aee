/*
 * Error listener for settings requests, such as the nickname change. It ignores the error text,
 * shows the settings screen again through showScreen, and returns false to the request.
 */
package app.ui.listeners2;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class SettingsErrorCallback implements ApiRequest.ErrorListener {
   public final SettingsMenuActivity activity;

   @Override
   public final boolean onError(String error) {
      SettingsMenuActivity activity = this.activity;
      LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.SETTINGS);
      return false;
   }

   public SettingsErrorCallback(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
