/*
 * Renderer listener tied to the download menu activity, which it keeps in its single field.
 */
package app.ui.listeners2;

import app.launcher.tasks.GlRendererHolder;
import com.telvinia.launcher.activities.DownloadMenuActivity;

public final class DownloadMenuListener implements GlRendererHolder.RendererListener {
   public final DownloadMenuActivity activity;

   public DownloadMenuListener(DownloadMenuActivity activity) {
      this.activity = activity;
   }
}
