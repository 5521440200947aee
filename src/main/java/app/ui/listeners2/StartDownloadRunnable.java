package app.ui.listeners2;

import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;

/**
 * Has no state, so one shared INSTANCE can be posted to the UI thread every time.
 */
public final class StartDownloadRunnable implements Runnable {
   public static final StartDownloadRunnable INSTANCE = new StartDownloadRunnable();

   @Override
   public final void run() {
      GrandWorkUtils.reportEvent("start_downloading_game_files", null);
      LauncherManager manager = LauncherManager.getInstance();
      // The phase must be set before sendPresence so the refresh shows the download start.
      manager.phase = 4;
      manager.sendPresence();
   }
}
