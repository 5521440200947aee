package app.quests;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvinia.cr.quests.GrandQuestsModal;

import java.util.Timer;

/**
 * Shows the remaining seconds on the complete button; when the counter
 * reaches zero the timer is cancelled and the buttons are enabled again.
 */
public final class QuestCountdown implements Runnable {
    public final GrandQuestsModal.CountdownTask modal;

    /**
     * secondsLeft is a one-element array so this task and its creator share one mutable counter;
     * only element 0 is read.
     */
    public final int[] secondsLeft;
    public final Timer timer;

    public QuestCountdown(GrandQuestsModal.CountdownTask modal, int[] secondsLeft, Timer timer) {
        super();
        this.modal = modal;
        this.secondsLeft = secondsLeft;
        this.timer = timer;
    }

    @Override
    public final void run() {
        AppCompatTextView view = modal.owner.completeView;
        view.setText("Получить (" + secondsLeft[0] + ")");
        // Only exactly zero stops the countdown; the "(0)" text set above is then replaced by the
        // plain label.
        if (secondsLeft[0] == 0) {
            timer.cancel();
            modal.owner.completeView.setAlpha(1f);
            modal.owner.completeView.setText("Получить");
            modal.owner.completeView.setEnabled(true);
            modal.owner.closeView.setEnabled(true);
        }
    }
}
