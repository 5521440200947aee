/*
 * Click listener that starts a slot spin, at most once until the spinning flag is cleared again.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandSlotMachine;

import app.ui.util.GrandWorkUtils;

public final class SlotRunClickListener implements View.OnClickListener
{
    public final GrandSlotMachine machine;
    
    public SlotRunClickListener(final GrandSlotMachine machine) {
        this.machine = machine;
    }
    
    public final void onClick(final View view) {
        final GrandSlotMachine machine = this.machine;
        // A click while spinning is true does nothing. SlotRevealTask resets the flag to false
        // when the result is shown.
        if (!machine.spinning) {
            GrandWorkUtils.sendEvent("slotMachine_run");
            machine.spinning = true;
        }
    }
}
