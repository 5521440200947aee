package app.ui.listeners2;

import android.app.Activity;
import android.content.Intent;

import app.launcher.LauncherManager;
import com.telvinia.cr.GrandGame;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import com.telvinia.launcher.activities.DownloadMenuActivity;

public final class DownloadCompleteCallback implements LauncherManager.Callback {
   public final DownloadMenuActivity activity;

   @Override
   public final void onReady() {
      Activity activity = this.activity;
      LauncherManager manager = LauncherManager.getInstance();
      // The phase is set first so sendPresence reports it before the game activity starts.
      manager.phase = 3;
      manager.sendPresence();
      Intent intent = new Intent(activity, GrandGame.class);
      GameServerManager.OnlineInfo server = GameServerManager.servers.get(SessionManager.getInstance().selectedServer);
      intent.putExtra("ip", server.ip);
      intent.putExtra("port", server.port);
      // The game starts in a fresh task, and the launcher
      // screens drop out of the back stack.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   public DownloadCompleteCallback(DownloadMenuActivity activity) {
      this.activity = activity;
   }
}
