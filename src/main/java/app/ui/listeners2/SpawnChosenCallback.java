/*
 * Response handler for a spawn choice. It ignores the response, logs a click_select_spawn event
 * with no parameters, then shows the download screen, where DownloadStarter takes over.
 */
package app.ui.listeners2;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;

public final class SpawnChosenCallback implements ResponseCallback {
   public final SpawnSelectorMenuActivity activity;

   @Override
   public final void onResponse(Object response) {
      SpawnSelectorMenuActivity activity = this.activity;
      GrandWorkUtils.reportEvent("click_select_spawn", null);
      LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.DOWNLOAD);
   }

   public SpawnChosenCallback(SpawnSelectorMenuActivity activity) {
      this.activity = activity;
   }
}
