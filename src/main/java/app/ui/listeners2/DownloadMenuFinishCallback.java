package app.ui.listeners2;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

/**
 * Only stores the download activity; it overrides no FinishCallback methods.
 */
public final class DownloadMenuFinishCallback implements DownloadManager.FinishCallback {
   public final DownloadMenuActivity activity;

   public DownloadMenuFinishCallback(DownloadMenuActivity activity) {
      this.activity = activity;
   }
}
