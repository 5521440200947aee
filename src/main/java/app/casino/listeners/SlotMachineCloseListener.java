/*
 * Click listener that closes the slot machine by calling closeSlotMachine on the shared
 * GrandCasino instance, whichever view was clicked.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandCasino;
import com.telvinia.cr.casino.GrandSlotMachine;

public final class SlotMachineCloseListener implements View.OnClickListener
{
    public final GrandSlotMachine machine;
    
    public SlotMachineCloseListener(final GrandSlotMachine machine) {
        this.machine = machine;
    }
    
    public final void onClick(final View view) {
        GrandCasino.instance.closeSlotMachine();
    }
}
