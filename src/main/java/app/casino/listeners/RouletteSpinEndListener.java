package app.casino.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telvinia.cr.casino.GrandRoulette;
import com.nvidia.devtech.NvUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * After the spin animation, waits and then hands control to CoinsUpdateTask.
 */
public class RouletteSpinEndListener extends AnimatorListenerAdapter {
    public final GrandRoulette roulette;

    public RouletteSpinEndListener(GrandRoulette grandRoulette) {
        this.roulette = grandRoulette;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Two seconds after the spin ends, continue on the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new ResultTask(this) {
            @Override // java.util.TimerTask
            public void run() {
                // TimerTask runs on the Timer's own thread, so view work must be posted. The
                // runnable receives the TimerTask.
                NvUtil.getInstance().getActivity().runOnUiThread(new CoinsUpdateTask(this));
                timer.cancel();
            }
        }, TimeUnit.SECONDS.toMillis(2));
    }

    /**
     * The delayed step after the spin. CoinsUpdateTask reaches the roulette through owner.
     */
    public abstract static class ResultTask extends TimerTask {
        public final RouletteSpinEndListener owner;

        public ResultTask(RouletteSpinEndListener owner) {
            this.owner = owner;
        }
    }
}
