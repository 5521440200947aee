/*
 * Writes a countdown number into the select-car menu's passenger-seats text unless its task is no
 * longer current.
 */
package app.grand.ui;

import com.telvinia.cr.GrandSelectCarMenu;

public final class CarCountdownRunnable implements Runnable {
    public final GrandSelectCarMenu.CountdownTask task;
    public final int value;

    public CarCountdownRunnable(GrandSelectCarMenu.CountdownTask task, int value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        // A task that seatsPoll no longer points to is stale, so its late ticks must not overwrite
        // the newer countdown.
        if (this.task.menu.seatsPoll != this.task) return;
        this.task.menu.passengerSeatsValueText.setText(Integer.toString(value));
    }
}
