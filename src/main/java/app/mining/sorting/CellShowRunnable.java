package app.mining.sorting;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class CellShowRunnable implements Runnable
{
	public final CellAnimationListener panel;

    public final View cell;

    public CellShowRunnable(CellAnimationListener panel, View cell)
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
        GrandWorkUtils.animateFade((View)cell.getParent(), 1, new FlowHideParentListener(panel, cell));
    }
}
