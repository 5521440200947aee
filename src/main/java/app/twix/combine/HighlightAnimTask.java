/*
 * Runs two animations at once on the UI thread. It dims the sugar picture to 40 percent opacity
 * and 80 percent size over 300 ms, and brings the end button layout to full opacity and size over
 * 400 ms. TimerStartListener posts it when the sugar wing is tapped.
 */
package app.twix.combine;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HighlightAnimTask implements Runnable {
   public final AppCompatImageView image;

   public final ConstraintLayout container;

   @Override  // java.lang.Runnable
   public final void run() {
      AppCompatImageView appCompatImageView = this.image;
      ConstraintLayout constraintLayout = this.container;

      appCompatImageView.animate()
              .alpha(0.4f)
              .scaleX(0.8f)
              .scaleY(0.8f)
              .setDuration(300L)
              .start();
      constraintLayout.animate()
              .alpha(1f)
              .scaleY(1f)
              .scaleX(1f)
              .setDuration(400L)
              .start();
   }

   public HighlightAnimTask(AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout) {
      this.image = appCompatImageView;
      this.container = constraintLayout;
   }
}
