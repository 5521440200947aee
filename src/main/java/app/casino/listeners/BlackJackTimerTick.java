/*
 * Counts the blackjack countdown down by one second on each run and shows it as mm:ss. When it
 * reaches zero it cancels the timer, hides the timer text and clears both step labels.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandNewBlackJack.BlackJackTimerTask;

public final class BlackJackTimerTick implements Runnable {
    public final BlackJackTimerTask task;

    public BlackJackTimerTick(BlackJackTimerTask blackJackTimerTask) {
        this.task = blackJackTimerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BlackJackTimerTask blackJackTimerTask = this.task;
        blackJackTimerTask.blackJack.timerSeconds = blackJackTimerTask.blackJack.timerSeconds - 1;
        // %02d pads each part to two digits, so 75 seconds left shows 01:15 and 5 seconds shows
        // 00:05.
        this.task.blackJack.timerText.setText(String.format("%02d", Integer.valueOf(this.task.blackJack.timerSeconds / 60)) + ":" + String.format("%02d", Integer.valueOf(this.task.blackJack.timerSeconds % 60)));
        // The cleanup runs only when the count is exactly zero.
        if (this.task.blackJack.timerSeconds == 0) {
            this.task.blackJack.timer.cancel();
            this.task.blackJack.timerText.setVisibility(View.GONE);
            this.task.blackJack.stepLabel.setText("");
            this.task.blackJack.stepName.setText("");
        }
    }
}
