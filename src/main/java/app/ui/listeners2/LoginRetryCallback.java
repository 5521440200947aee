/*
 * Error listener for login requests. It shows the server's error text after a fixed prefix through
 * UiUtils.showError, then starts the login screen again with an empty bundle and returns false.
 */
package app.ui.listeners2;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.LoginMenuActivity;

public final class LoginRetryCallback implements ApiRequest.ErrorListener {
   public final LoginMenuActivity activity;

   @Override
   public final boolean onError(String error) {
      LoginMenuActivity activity = this.activity;
      // The server error text follows a fixed prefix and a newline; true is passed to showError.
      UiUtils.showError(activity,
              "\u041e\u0448\u0438\u0431\u043a\u0430 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438:\n"
              + error, true);
      // Unlike LoginErrorCallback, this restarts login through startScreen with a bundle and flag
      // instead of showScreen.
      LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.LOGIN, new Bundle(), true);
      return false;
   }

   public LoginRetryCallback(LoginMenuActivity activity) {
      this.activity = activity;
   }
}
