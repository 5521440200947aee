/*
 * Runnable that finishes a roulette spin on screen. It reveals the win or loss panel under the
 * roulette's root view and rewrites the coins label with the current chip count from the shared
 * GrandCasino instance.
 */
package app.casino.listeners;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandCasino;
import com.telvinia.cr.casino.GrandRoulette;

import app.ui.util.GrandWorkUtils;

public final class CoinsUpdateTask implements Runnable
{
    public final RouletteSpinEndListener.ResultTask task;
    
    public CoinsUpdateTask(final RouletteSpinEndListener.ResultTask task) {
        this.task = task;
    }
    
    public final void run() {
        final GrandRoulette roulette = this.task.owner.roulette;
        // lastWin chooses which panel becomes visible; it must be set before this runs.
        roulette.rootView.findViewById(roulette.lastWin ? R.id.grand_victory_win : R.id.grand_victory_loss).setVisibility(View.VISIBLE);
        // The coins label is looked up under the same roulette root view as the panel above.
        final TextView coinsView = (TextView)this.task.owner.roulette.rootView.findViewById(R.id.slot_machine_coins_full);
        // The label is rebuilt from a fresh builder on each run: the fixed prefix line, then the
        // coins value, set on the view.
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Фишек:\n"), GrandCasino.instance.coins, coinsView);
    }
}
