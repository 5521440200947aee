/*
 * On click, closes the slot machine through the shared GrandCasino instance, after a null check on
 * the stored machine.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandCasino;
import com.telvinia.cr.casino.GrandSlotMachine;

import java.util.Objects;

public final class SlotMachineCloseClickListener implements View.OnClickListener {
    public final GrandSlotMachine slotMachine;

    public SlotMachineCloseClickListener(GrandSlotMachine grandSlotMachine) {
        this.slotMachine = grandSlotMachine;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GrandSlotMachine grandSlotMachine = this.slotMachine;
        // Throws NullPointerException if the listener was built with a null machine, so
        // closeSlotMachine is not called.
        Objects.requireNonNull(grandSlotMachine);
        GrandCasino.instance.closeSlotMachine();
    }
}
