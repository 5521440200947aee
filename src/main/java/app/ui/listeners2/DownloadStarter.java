/*
 * Background job that prepares a game download. It reports the start on the UI thread, creates a
 * DownloadManager for the game id and stores it on the activity. Unless the manager's gpuType is
 * COMMON, it connects four activity callbacks to the manager and requests the server file list.
 * The response is turned into a set and passed to VersionCheckCallback, which holds the manager
 * and the external files path.
 */
package app.ui.listeners2;

import app.launcher.LauncherManager;
import app.launcher.tasks.HashSetCallback;
import app.launcher.tasks.ListToSetCallback;
import app.launcher.tasks.VersionCheckCallback;
import app.net.request.dev.DevListFilesRequest;
import app.net.request.release.ListFilesRequest;
import app.network.request.ApiRequest;
import app.network.request.ResponseCallback;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

public final class DownloadStarter implements Runnable {
   public final DownloadMenuActivity activity;
   public final String gameId;

   @Override
   public final void run() {
      DownloadMenuActivity activity = this.activity;
      String gameId = this.gameId;
      // The analytics event and the presence update in StartDownloadRunnable are posted to the
      // main thread before any manager work starts.
      activity.runOnUiThread(StartDownloadRunnable.INSTANCE);
      DownloadManager manager = new DownloadManager(activity, gameId);
      activity.downloadManager = manager;
      DownloadMenuProgressCallback progressCallback = new DownloadMenuProgressCallback(activity);
      DownloadMenuFinishCallback finishCallback = new DownloadMenuFinishCallback(activity);
      DownloadMenuStatusCallback unpackCallback = new DownloadMenuStatusCallback(activity);
      DownloadMenuNotificationCallback notificationCallback = new DownloadMenuNotificationCallback(activity);
      // With a COMMON gpuType nothing more happens: the callbacks stay unset and no file list is
      // requested.
      if (manager.gpuType != DownloadManager.FileInfo.FileType.COMMON) {
         manager.progressCallback = progressCallback;
         manager.finishCallback = finishCallback;
         manager.unpackCallback = unpackCallback;
         manager.notificationCallback = notificationCallback;
         // getExternalFilesDir with an empty name gives the app's external files root. This path
         // goes to VersionCheckCallback as its base directory.
         String absolutePath = manager.act.getExternalFilesDir("").getAbsolutePath();
         VersionCheckCallback versionCheck = new VersionCheckCallback(manager, absolutePath);
         ApiRequest request;
         ResponseCallback callback;
         // Dev and release builds fetch the file list from different requests
         if (LauncherManager.useDevVersion) {
            request = GrandWorkUtils.createPacket(DevListFilesRequest.class);
            // Dev responses go through ListToSetCallback and release responses through
            // HashSetCallback. Both feed the same VersionCheckCallback.
            callback = new ListToSetCallback(versionCheck);
         } else {
            request = GrandWorkUtils.createPacket(ListFilesRequest.class);
            callback = new HashSetCallback(versionCheck);
         }
         request.execute(callback);
      }
   }

   public DownloadStarter(DownloadMenuActivity activity, String gameId) {
      this.activity = activity;
      this.gameId = gameId;
   }
}
