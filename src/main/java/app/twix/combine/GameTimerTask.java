/*
 * One-second tick of the combine countdown, run on the java.util.Timer thread. Each run lowers
 * TwixCombineGame.remainingSeconds, then posts TimerTextUpdater to show the new value. Once the
 * count is zero or below, it cancels its own timer and posts CombineFinishTask. Views may only be
 * touched on the UI thread, so every view change goes through activity.runOnUiThread.
 */
package app.twix.combine;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Timer;
import java.util.TimerTask;

public class GameTimerTask extends TimerTask {
   public final TwixCombineGame owner;

   public final Activity activity;

   public final AppCompatTextView timerText;

   public final Timer timer;

   public final AppCompatImageView image;

   public final ConstraintLayout layout;

   public final AppCompatImageView endButtonBg;

   @Override
   public void run() {
      TwixCombineGame twixCombineGame = this.owner;
      // Decremented here on the timer thread and read on the UI thread. With the start value 10
      // and a first run at delay 0, the text shows 9 at once and 0 after about nine more seconds,
      // ten runs in all.
      twixCombineGame.remainingSeconds--;
      Activity activity = this.activity;
      AppCompatTextView textView = this.timerText;
      activity.runOnUiThread(new TimerTextUpdater(this, textView));
      if (this.owner.remainingSeconds <= 0) {
         // Cancelling from inside run lets this run finish but stops all later ones, so
         // CombineFinishTask is posted once.
         this.timer.cancel();
         AppCompatImageView appCompatImageView = this.image;
         ConstraintLayout constraintLayout = this.layout;
         AppCompatImageView appCompatImageView2 = this.endButtonBg;

         activity.runOnUiThread(new CombineFinishTask(this, appCompatImageView, textView, constraintLayout, appCompatImageView2));
      }
   }

   public GameTimerTask(TwixCombineGame twixCombineGame, Activity activity, AppCompatTextView appCompatTextView, Timer timer, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView2) {
      this.owner = twixCombineGame;
      this.activity = activity;
      this.timerText = appCompatTextView;
      this.timer = timer;
      this.image = appCompatImageView;
      this.layout = constraintLayout;
      this.endButtonBg = appCompatImageView2;
   }
}
