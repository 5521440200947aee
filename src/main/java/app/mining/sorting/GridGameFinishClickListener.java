/*
 * Handles the reward dialog's button, shown once every ore cell of an OreGridPanel is found. It
 * posts a GridShowRunnable for the click animation, clears its listener and removes the grid root.
 * It passes the button's parent to GrandWorkUtils.animateFade, with a GridHideListener for the
 * end. It then sends grandMining_gameFinish followed by the integer 0.
 */
package app.mining.sorting;

import android.app.Activity;
import android.view.View;

import app.ui.util2.HudUtils;
import app.bridge.ipc.PacketWriter;
import app.ui.util.GrandWorkUtils;

import com.nvidia.devtech.NvEventQueueActivity;

public final class GridGameFinishClickListener implements View.OnClickListener
{
	public final OreGridPanel grid;

    public final Activity activity;

    public GridGameFinishClickListener(OreGridPanel grid, Activity activity)
    {
        this.grid = grid;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Copy both locals to regions...
        final OreGridPanel grid = this.grid;
        final Activity activity = this.activity;

        // Animate the button, then remove the game and the reward window
        activity.runOnUiThread(new GridShowRunnable(grid, view));
        // Cleared right after the animation is posted, so a second tap cannot send another finish
        // packet.
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(grid.root);
        GrandWorkUtils.animateFade((View)view.getParent(), 1, new GridHideListener(grid, view));

        // Tell the server the game was finished!
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandMining_gameFinish");
        writer.writeInt(0);
        NvEventQueueActivity.sendRPC(writer);
    }
}
