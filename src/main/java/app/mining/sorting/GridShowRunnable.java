/*
 * UI-thread runnable that plays the panel's cached click animation on the stored view. The
 * animation field starts null, so OreGridPanel.init must have run first.
 */
package app.mining.sorting;

import android.view.View;

public final class GridShowRunnable implements Runnable
{
	public final OreGridPanel panel;

    public final View cell;

    public GridShowRunnable(OreGridPanel panel, View cell)
    {
        this.panel = panel;
        this.cell = cell;
    }

    @Override
    public final void run()
    {
        // Copy all arguments to local scope...
        final OreGridPanel panel = this.panel;
        final View cell = this.cell;

        // Start button animation...
        cell.startAnimation(panel.animation);
    }
}
