/*
 * Handles the second button of the ore-game error dialog. After clearing its listener, it passes
 * both grid roots to HudUtils.removeViewFromParent and reports grandMining_gameEnd to the server
 * in a packet holding one string. It then posts a ShowCellRunnable that animates the pressed
 * button.
 */
package app.mining.sorting;

import android.app.Activity;
import android.view.View;

import app.ui.util2.HudUtils;
import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

public final class GameFailClickListener implements View.OnClickListener
{
	public final CellAnimationListener panel;

    public final OreGridPanel grid;

    public final Activity activity;

    public GameFailClickListener(CellAnimationListener panel, OreGridPanel grid, Activity activity)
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

        // Close both game screens and tell the server the game has ended!
        view.setOnClickListener(null);
        // panel.grid is the grid that exploded, while grid is the hidden replacement started by
        // CellAnimationListener, so both are handled.
        HudUtils.removeViewFromParent(panel.grid.root);
        HudUtils.removeViewFromParent(grid.root);
        final PacketWriter writer = new PacketWriter();
        writer.writeString("grandMining_gameEnd");
        NvEventQueueActivity.sendRPC(writer);
        activity.runOnUiThread(new ShowCellRunnable(panel, view));
    }
}
