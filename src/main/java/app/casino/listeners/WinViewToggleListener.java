/*
 * Click listener that hides whichever result panel matches the machine's lastWin flag under the
 * stored root view. It only hides a panel and never shows one.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandSlotMachine;

public final class WinViewToggleListener implements View.OnClickListener
{
    public final GrandSlotMachine machine;
    public final View view;
    
    public WinViewToggleListener(final GrandSlotMachine machine, final View view) {
        this.machine = machine;
        this.view = view;
    }
    
    public final void onClick(final View view) {
        // If lastWin has changed since the panel was shown, the other panel is hidden and the
        // visible one stays.
        this.view.findViewById(this.machine.lastWin ? R.id.grand_victory_win : R.id.grand_victory_loss).setVisibility(View.GONE);
    }
}
