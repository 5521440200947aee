package app.ui.listeners2;

import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.DownloadMenuActivity;

/**
 * Has no state, so one shared INSTANCE can be posted to the UI thread every time.
 */
public final class StartDownloadRunnable implements Runnable {
   public static final StartDownloadRunnable INSTANCE = new StartDownloadRunnable();

   @Override
   public final void run() {
      int mode = DownloadMenuActivity.mode;
      GrandWorkUtils.reportEvent("start_downloading_game_files", null);
      LauncherManager manager = LauncherManager.getInstance();
      // Status must be set before updateStatus so the refresh shows the download start.
      manager.status = 4;
      manager.updateStatus();
   }
}
