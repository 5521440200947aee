/*
 * Shipment counterpart of ShowAndAnimateClick: on click it detaches itself, removes the game
 * panel's root, makes the other panel visible and posts ShipmentShowRunnable with the clicked view
 * to the UI thread.
 */
package app.mining.sorting;

import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.ui.util2.HudUtils;

public final class ShowOnClick implements View.OnClickListener {
    public final ShipmentGamePanel game;
    public final ShipmentGamePanel panel;
    public final NvEventQueueActivity activity;

    public ShowOnClick(ShipmentGamePanel game, ShipmentGamePanel panel, NvEventQueueActivity activity) {
        this.game = game;
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        // Cleared before anything else, so a second tap on this view no longer reaches this
        // handler.
        clickedView.setOnClickListener(null);
        HudUtils.removeViewFromParent(this.game.root);
        this.panel.root.setVisibility(View.VISIBLE);
        this.activity.runOnUiThread(new ShipmentShowRunnable(this.game, clickedView));
    }
}
