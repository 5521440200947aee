/*
 * Callback object passed to the slot machine view as its SlotEndListener. It carries the machine
 * and root view it was built with.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandSlotMachine;
import com.telvinia.cr.casino.SlotMachineView;

public final class SlotMachineCallbackAdapter implements SlotMachineView.SlotEndListener
{
    public final GrandSlotMachine machine;
    public final View view;
    
    public SlotMachineCallbackAdapter(final GrandSlotMachine machine, final View view) {
        super();
        this.machine = machine;
        this.view = view;
    }
}
