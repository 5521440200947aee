/*
 * Final step of the combine countdown, posted to the UI thread by GameTimerTask when the count
 * reaches zero. It shows the last combine picture, hides the countdown text and shrinks the end
 * button to nothing over 400 ms. When that shrink ends, EndAnimationListener swaps the button
 * background, enables it and grows it back, so the changed button appears only after it has
 * vanished.
 */
package app.twix.combine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.R;

import java.util.Objects;

public final class CombineFinishTask implements Runnable {
   public final GameTimerTask game;

   public final AppCompatImageView combineImage;

   public final AppCompatTextView timerText;

   public final ConstraintLayout endButton;

   public final AppCompatImageView endButtonBg;

   @Override  // java.lang.Runnable
   public final void run() {
      GameTimerTask gameTimerTask = this.game;
      AppCompatImageView appCompatImageView = this.combineImage;
      TextView textView = this.timerText;
      ConstraintLayout constraintLayout = this.endButton;
      AppCompatImageView appCompatImageView2 = this.endButtonBg;
      Objects.requireNonNull(gameTimerTask);
      // Third and last combine picture; WingClickListener sets the first and TimerStartListener
      // the second.
      appCompatImageView.setImageResource(R.drawable.ic_twix_combine_3);
      textView.setVisibility(View.GONE);
      // The listener is attached to the shrink only, and its onAnimationEnd starts the grow that
      // reverses it.
      constraintLayout.animate()
              .alpha(0f)
              .scaleY(0f)
              .scaleX(0f)
              .setListener(new EndAnimationListener(gameTimerTask, appCompatImageView2, constraintLayout))
              .setDuration(400L)
              .start();
   }

   public CombineFinishTask(GameTimerTask gameTimerTask, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView2) {
      this.game = gameTimerTask;
      this.combineImage = appCompatImageView;
      this.timerText = appCompatTextView;
      this.endButton = constraintLayout;
      this.endButtonBg = appCompatImageView2;
   }
}
