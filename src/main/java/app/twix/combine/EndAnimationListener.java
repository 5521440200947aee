/*
 * Runs once the end button has shrunk to zero: it swaps the button's background picture, enables
 * the button and animates it back to full size and opacity over 400 ms. The GameTimerTask argument
 * is accepted but not stored.
 */
package app.twix.combine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.R;

public class EndAnimationListener extends AnimatorListenerAdapter {
   public final AppCompatImageView image;

   public final ConstraintLayout layout;

   public EndAnimationListener(GameTimerTask gameTimerTask, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout) {
      this.image = appCompatImageView;
      this.layout = constraintLayout;
   }

   @Override  // android.animation.AnimatorListenerAdapter
   public void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      image.setImageResource(R.drawable.ic_twix_end_btn);
      // TwixCombineGame.init disables this button, so it becomes clickable only after the
      // countdown has run out and the shrink has finished.
      layout.setEnabled(true);
      // The listener is dropped first, so the grow runs once.
      layout.animate()
              .setListener(null)
              .alpha(1f)
              .scaleY(1f)
              .scaleX(1f)
              .setDuration(400L)
              .start();
   }
}
