/*
 * Decrements the roulette's time by one on each run and writes it as mm:ss into the start-time
 * label found under rootView. It cancels the roulette's timer once time reaches exactly zero.
 */
package app.casino.listeners;

import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandRussianRoulette.RouletteTimerTask;

public final class RussianRouletteTimerTick implements Runnable {
    public final RouletteTimerTask task;

    public RussianRouletteTimerTick(RouletteTimerTask rouletteTimerTask) {
        this.task = rouletteTimerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RouletteTimerTask rouletteTimerTask = this.task;
        rouletteTimerTask.roulette.time--;
        TextView textView = rouletteTimerTask.roulette.rootView.findViewById(R.id.russian_roulette_start_roulette_time);
        // A time of 61 displays 01:01, and 9 displays 00:09.
        textView.setText(String.format("%02d", Integer.valueOf(rouletteTimerTask.roulette.time / 60)) + ":" + String.format("%02d", Integer.valueOf(rouletteTimerTask.roulette.time % 60)));
        if (this.task.roulette.time == 0) {
            this.task.roulette.timer.cancel();
        }
    }
}
