package app.mining.sorting;

import android.view.View;

import app.ui.util.GrandWorkUtils;

/**
 * Plays the panel's click animation on the view and fades its parent. ShipmentHideListener removes
 * that parent when the fade ends.
 */
public final class ShipmentShowRunnable implements Runnable
{
	public final ShipmentGamePanel shipment;

    public final View cell;

    public ShipmentShowRunnable(ShipmentGamePanel shipment, View cell)
    {
        this.shipment = shipment;
        this.cell = cell;
    }

    @Override
    public final void run()
    {
        // Copy all arguments to local scope...
        final ShipmentGamePanel panel = this.shipment;
        final View cell = this.cell;

        // Start button animation and then remove the cell...
        cell.startAnimation(panel.animation);
        GrandWorkUtils.animateFade((View)cell.getParent(), 1, new ShipmentHideListener(panel, cell));
    }
}
