/*
 * Runnable that ends a slot spin on screen. It reveals the win or loss panel according to the
 * machine's lastWin flag, refreshes the coins label from the shared casino count, and then clears
 * spinning.
 */
package app.casino.listeners;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandCasino;
import com.telvinia.cr.casino.GrandSlotMachine;

import app.ui.util.GrandWorkUtils;

public final class SlotRevealTask implements Runnable
{
    public final GrandSlotMachine machine;
    public final View view;
    
    public SlotRevealTask(final GrandSlotMachine machine, final View view) {
        super();
        this.machine = machine;
        this.view = view;
    }
    
    public final void run() {
        this.view.findViewById(this.machine.lastWin ? R.id.grand_victory_win : R.id.grand_victory_loss).setVisibility(View.VISIBLE);
        final TextView coinsView = (TextView)this.view.findViewById(R.id.slot_machine_coins_full);
        GrandWorkUtils.appendAndSet(GrandWorkUtils.newBuilder("Фишек:\n"), GrandCasino.instance.coins, coinsView);
        // Clearing spinning last lets SlotRunClickListener accept a new click, since it ignores
        // clicks while the flag is true.
        this.machine.spinning = false;
    }
}
