/*
 * Click handler on the auth menu that records authType 3 in SessionManager. It then starts the
 * Google sign-in screen with a bundle whose type entry is auth.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.view.View;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.AuthMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

public final class GoogleAuthListener implements View.OnClickListener {
   public final AuthMenuActivity activity;

   @Override
   public final void onClick(View v) {
      AuthMenuActivity activity = this.activity;
      Bundle bundle = new Bundle();
      bundle.putString("type", "auth");
      // The value 3 marks Google; the other auth listeners use 1 for VK, 2 for Discord and 4 for
      // guest.
      SessionManager.getInstance().authType = 3;
      LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.GOOGLE_AUTH, bundle, true);
   }

   public GoogleAuthListener(AuthMenuActivity activity) {
      this.activity = activity;
   }
}
