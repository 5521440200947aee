/*
 * Click handler on the auth menu that records authType 2 in SessionManager. It then starts the
 * Discord sign-in screen with a bundle whose type entry is auth.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.view.View;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.AuthMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

public final class DiscordAuthListener implements View.OnClickListener {
   public final AuthMenuActivity activity;

   @Override
   public final void onClick(View v) {
      AuthMenuActivity activity = this.activity;
      Bundle bundle = new Bundle();
      bundle.putString("type", "auth");
      // Each sign-in button writes its own value: VK 1, Discord 2, Google 3, guest 4.
      SessionManager.getInstance().authType = 2;
      LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.DISCORD_AUTH, bundle, true);
   }

   public DiscordAuthListener(AuthMenuActivity activity) {
      this.activity = activity;
   }
}
