/*
 * Posted to the UI thread after the game-end packet. It loads and plays the btn_click animation on
 * the pressed button, then moves the stored cell to a translationY of 2000 pixels over 500 ms.
 * FlowHideListener then removes the cell when that movement ends.
 */
package app.mining.sorting;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;

public final class MiningExitRunnable implements Runnable
{
	public final GrandMining mining;

    public final View button;

    public final View cell;

    public MiningExitRunnable(GrandMining mining, View button, View cell)
    {
        this.mining = mining;
        this.button = button;
        this.cell = cell;
    }

    @Override
    public final void run()
    {
        // Copy all arguments to local scope...
        final GrandMining mining = this.mining;
        final View button = this.button;
        final View cell = this.cell;

        // Start button animation and then remove the cell...
        button.startAnimation(AnimationUtils.loadAnimation(mining.activity, R.anim.btn_click));
        cell.animate().setDuration(500L).translationY(2000.0F).setListener(new FlowHideListener(mining, cell)).start();
    }
}
