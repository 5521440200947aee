/*
 * Click handler on the auth menu for guest sign-in. It stores authType 4 in SessionManager and
 * asks LauncherManager to show the guest auth screen. No type bundle is built, unlike the provider
 * buttons.
 */
package app.ui.listeners2;

import android.view.View;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.AuthMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

public final class GuestAuthListener implements View.OnClickListener {
   public final AuthMenuActivity activity;

   @Override
   public final void onClick(View v) {
      AuthMenuActivity activity = this.activity;
      SessionManager.getInstance().authType = 4;
      // Unlike the other sign-in buttons, guest uses showScreen and passes no bundle.
      LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.GUEST_AUTH);
   }

   public GuestAuthListener(AuthMenuActivity activity) {
      this.activity = activity;
   }
}
