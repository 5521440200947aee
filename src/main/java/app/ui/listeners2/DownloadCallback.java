package app.ui.listeners2;

import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.utils.DownloadManager;

/**
 * Only stores the download activity; it overrides no ExtractCallback methods.
 */
public final class DownloadCallback implements DownloadManager.ExtractCallback {
   public final DownloadMenuActivity activity;

   public DownloadCallback(DownloadMenuActivity activity) {
      this.activity = activity;
   }
}
