package app.casino.listeners;

import android.os.Looper;

import com.nvidia.devtech.NvUtil;
import com.telvinia.cr.casino.BlackJackStackView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each tick cuts cardSpacing by one until it reaches 0; the start value must not be negative.
 */
public class CountdownTask extends TimerTask
{
    public final Timer timer;
    public final BlackJackStackView view;
    
    public CountdownTask(final BlackJackStackView view, final Timer timer) {
        super();
        this.view = view;
        this.timer = timer;
    }
    
    public void run() {
        // The timer's own thread hands each tick to the UI thread, where the view is drawn.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            NvUtil.getInstance().getActivity().runOnUiThread(this);
            return;
        }
        // At 0 the bitmaps are dropped and the timer stops.
        if (this.view.cardSpacing == 0) {
            this.view.bitmaps.clear();
            this.timer.cancel();
        } else {
            final BlackJackStackView view = this.view;
            --view.cardSpacing;
        }
        // Redraws on every tick, including the last one, which draws with the bitmaps cleared.
        this.view.invalidate();
    }
}
