/*
 * Posted to the UI thread by each GameTimerTask tick. It writes the owning TwixCombineGame's
 * remainingSeconds into the countdown text, reading the shared counter when it runs, not when it
 * is posted.
 */
package app.twix.combine;

import androidx.appcompat.widget.AppCompatTextView;

public final class TimerTextUpdater implements Runnable {
   public final GameTimerTask owner;

   public final AppCompatTextView timerText;

   @Override  // java.lang.Runnable
   public final void run() {
      GameTimerTask gameTimerTask = this.owner;
      this.timerText.setText(String.valueOf(gameTimerTask.owner.remainingSeconds));
   }

   public TimerTextUpdater(GameTimerTask gameTimerTask, AppCompatTextView appCompatTextView) {
      this.owner = gameTimerTask;
      this.timerText = appCompatTextView;
   }
}
