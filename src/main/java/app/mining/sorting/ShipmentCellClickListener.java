package app.mining.sorting;

import android.view.View;

import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.mining.GrandMining;
import com.nvidia.devtech.NvEventQueueActivity;

/**
 * Handles a tap on one shipment item. A bomb (type 7) restarts the game behind an error dialog,
 * and any other item uses up one shot.
 */
public final class ShipmentCellClickListener implements View.OnClickListener
{
	public final ShipmentGamePanel shipment;

    public final int type;

    public final GrandMining mining;

    public final View cell;

    public final NvEventQueueActivity activity;

    /**
     * root is stored as cell. It is the panel root and anchors the error dialog.
     */
    public ShipmentCellClickListener(ShipmentGamePanel shipment, int type, GrandMining mining, View root, NvEventQueueActivity activity)
    {
        this.shipment = shipment;
        this.type = type;
        this.mining = mining;
        this.cell = root;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Run the shipment object and hide shipment cell!
        final ShipmentGamePanel shipment = this.shipment;
        final int type = this.type;
        final GrandMining mining = this.mining;
        final View cell = this.cell;
        final NvEventQueueActivity activity = this.activity;

        // Check if object is a bomb (type 7) or this was the last item!
        if (type == 7)
        {
            // Game over and start game again!
            mining.startShipment();
            // Replaces mining.shipmentGame with a new panel, which stays hidden until the dialog's
            // retry.
            final ShipmentGamePanel layer = mining.shipmentGame;
            layer.root.setVisibility(View.GONE);

            // Show error dialog and open the game again
            GrandWorkUtils.showErrorDialog(cell, activity.getString(R.string.mining_game_error_2), new ShowOnClick(shipment, layer, activity), new GameEndClick(shipment, layer, activity));
        }
        else if (--shipment.remainingShots <= 0)
        {
            // Show reward dialog of game finished and collect all items!
            final GrandMining instance = GrandMining.instance;
            // Reward index 2 belongs to the shipment game. The count runs 10 minus bombs, so with
            // 2 bombs the eighth non-bomb tap ends the game.
            GrandWorkUtils.showLevelUpDialog(shipment.root, false, instance.miningLevel, instance.rewardTypes.get(2), instance.rewardAmounts.get(2), null, new GameFinishClick(shipment, instance.activity));
        }
        // Every tapped item is removed, bomb or not, so it cannot be tapped again.
        HudUtils.removeViewFromParent(view);
    }
}
