/*
 * UI-thread runnable that plays the shipment panel's cached click animation on the stored cell.
 * The field starts null, so ShipmentGamePanel.init must run first.
 */
package app.mining.sorting;

import android.view.View;

public final class ShipmentAnimRunnable implements Runnable
{
	public final ShipmentGamePanel shipment;

    public final View cell;

    public ShipmentAnimRunnable(ShipmentGamePanel shipment, View cell)
    {
        this.shipment = shipment;
        this.cell = cell;
    }

    @Override
    public final void run()
    {
        // Copy all arguments to local scope...
        final ShipmentGamePanel panel = this.shipment;

        // Start button animation...
        cell.startAnimation(panel.animation);
    }
}
