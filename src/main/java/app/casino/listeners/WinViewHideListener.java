package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandSlotMachine;

public final class WinViewHideListener implements View.OnClickListener
{
    public final GrandSlotMachine machine;
    public final View view;
    
    public WinViewHideListener(final GrandSlotMachine machine, final View view) {
        this.machine = machine;
        this.view = view;
    }
    
    public final void onClick(final View view) {
        // Hides the panel matching lastWin, so the flag must still hold the outcome on
        // display.
        this.view.findViewById(this.machine.lastWin ? R.id.grand_victory_win : R.id.grand_victory_loss).setVisibility(View.GONE);
    }
}
