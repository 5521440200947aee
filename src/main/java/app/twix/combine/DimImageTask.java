/*
 * Fades an image to 40 percent opacity and shrinks it to 80 percent size over 300 ms;
 * WingClickListener posts it to dim the butter picture after the butter wing is tapped.
 */
package app.twix.combine;

import androidx.appcompat.widget.AppCompatImageView;

public final class DimImageTask implements Runnable {
   public final AppCompatImageView image;

   @Override  // java.lang.Runnable
   public final void run() {
      this.image.animate()
              .alpha(0.4f)
              .scaleX(0.8f)
              .scaleY(0.8f)
              .setDuration(300L)
              .start();
   }

   public DimImageTask(AppCompatImageView appCompatImageView) {
      this.image = appCompatImageView;
   }
}
