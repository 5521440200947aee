package app.mining.sorting;

import android.view.View;

import app.ui.util.GrandWorkUtils;

/**
 * Hide the selected cell item.
 */
public final class HideCellRunnable implements Runnable
{
	public final MiningSortingGame panel;

    public final View cell;

    public HideCellRunnable(MiningSortingGame panel, View cell)
    {
        this.panel = panel;
        this.cell = cell;
    }

    @Override
    public final void run()
    {
        // Copy all arguments to local scope...
        final MiningSortingGame panel = this.panel;
        final View cell = this.cell;

        // Start button animation and then remove the cell...
        cell.startAnimation(panel.clickAnim);
        // Hands the cell's parent, not the cell, to animateFade. RemoveAfterAnimation gets the
        // panel and the cell to act when the animation ends.
        GrandWorkUtils.animateFade((View)cell.getParent(), 1, new RemoveAfterAnimation(panel, cell));
    }
}
