/*
 * Click handler on the sugar wing that starts the timed phase of the combine game. It posts
 * HighlightAnimTask, hides and detaches the tapped wing, sets the second combine picture and makes
 * the end button visible. It then starts a java.util.Timer that runs GameTimerTask once a second.
 * The end button stays disabled until EndAnimationListener enables it after the countdown.
 */
package app.twix.combine;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.R;

import java.util.Objects;
import java.util.Timer;

public final class TimerStartListener implements View.OnClickListener {
   public final TwixCombineGame owner;

   public final Activity activity;

   public final AppCompatImageView sugarImage;

   public final ConstraintLayout endLayout;

   public final AppCompatImageView combineImage;

   public final AppCompatTextView timerText;

   public final AppCompatImageView endButtonBg;

   @Override  // android.view.View$OnClickListener
   public final void onClick(View view) {
      TwixCombineGame twixCombineGame = this.owner;
      Activity activity = this.activity;
      AppCompatImageView appCompatImageView = this.sugarImage;
      ConstraintLayout constraintLayout = this.endLayout;
      AppCompatImageView appCompatImageView2 = this.combineImage;
      AppCompatTextView textView = this.timerText;
      AppCompatImageView appCompatImageView3 = this.endButtonBg;
      Objects.requireNonNull(twixCombineGame);
      activity.runOnUiThread(new HighlightAnimTask(appCompatImageView, constraintLayout));
      view.setVisibility(View.GONE);
      // Detaching matters because each tap would create a fresh Timer and GameTimerTask, both
      // lowering the same remainingSeconds.
      view.setOnClickListener(null);
      appCompatImageView2.setImageResource(R.drawable.ic_twix_combine_2);
      constraintLayout.setVisibility(View.VISIBLE);
      // Each Timer runs its tasks on its own background thread. GameTimerTask holds this one so it
      // can cancel it when the count reaches zero.
      Timer timer = new Timer();
      // With delay 0 and a period of 1000 ms, the first tick runs at once, then one follows per
      // second at a fixed rate.
      timer.scheduleAtFixedRate(new GameTimerTask(twixCombineGame, activity, textView, timer, appCompatImageView2, constraintLayout, appCompatImageView3), 0L, 1000L);
   }

   public TimerStartListener(TwixCombineGame twixCombineGame, Activity activity, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView3) {
      this.owner = twixCombineGame;
      this.activity = activity;
      this.sugarImage = appCompatImageView;
      this.endLayout = constraintLayout;
      this.combineImage = appCompatImageView2;
      this.timerText = appCompatTextView;
      this.endButtonBg = appCompatImageView3;
   }
}
