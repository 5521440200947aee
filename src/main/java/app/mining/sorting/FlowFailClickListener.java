/*
 * Handles the first button of the ore-game error dialog. It clears its own listener so later taps
 * run nothing, and passes the exploded grid's root to HudUtils.removeViewFromParent. It then makes
 * visible the replacement grid that CellAnimationListener hid, and posts a CellShowRunnable that
 * animates the button on the UI thread.
 */
package app.mining.sorting;

import android.app.Activity;
import android.view.View;

import app.ui.util2.HudUtils;

public final class FlowFailClickListener implements View.OnClickListener
{
	public final CellAnimationListener panel;

    public final OreGridPanel grid;

    public final Activity activity;

    public FlowFailClickListener(CellAnimationListener panel, OreGridPanel grid, Activity activity)
    {
        this.panel = panel;
        this.grid = grid;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Copy all arguments to local scope...
        final CellAnimationListener panel = this.panel;
        final OreGridPanel grid = this.grid;
        final Activity activity = this.activity;

        // Start game again!
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(panel.grid.root);
        grid.root.setVisibility(View.VISIBLE);
        activity.runOnUiThread(new CellShowRunnable(panel, view));
    }
}
