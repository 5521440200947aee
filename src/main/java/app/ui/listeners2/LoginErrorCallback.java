/*
 * Error listener for login requests. It ignores the error text, shows the login screen again
 * through showScreen, and returns false to the request.
 */
package app.ui.listeners2;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.LoginMenuActivity;

public final class LoginErrorCallback implements ApiRequest.ErrorListener {
   public final LoginMenuActivity activity;

   @Override
   public final boolean onError(String error) {
      LoginMenuActivity activity = this.activity;
      LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.LOGIN);
      return false;
   }

   public LoginErrorCallback(LoginMenuActivity activity) {
      this.activity = activity;
   }
}
