package app.mining.sorting;

import android.view.View;

import app.ui.util.GrandWorkUtils;

/**
 * Plays the grid's click animation on the cell and fades the cell's parent. CellHideParentListener
 * then removes that parent when the fade ends.
 */
public final class ShowCellRunnable implements Runnable
{
	public final CellAnimationListener panel;

    public final View cell;

    public ShowCellRunnable(CellAnimationListener panel, View cell)
    {
        this.panel = panel;
        this.cell = cell;
    }

    @Override
    public final void run()
    {
        // Copy all arguments to local scope...
        final CellAnimationListener panel = this.panel;
        final View cell = this.cell;

        // Start button animation and then remove the cell...
        cell.startAnimation(panel.grid.animation);
        GrandWorkUtils.animateFade((View)cell.getParent(), 1, new CellHideParentListener(panel, cell));
    }
}
