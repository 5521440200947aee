/*
 * Click handler that ends a shipment game. It detaches its own listener, removes the roots of both
 * panels and sends the grandMining_gameEnd RPC. It then posts StartAnimationTask, so the button's
 * click feedback and its parent's fade run on the UI thread.
 */
package app.mining.sorting;

import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

public final class GameEndClick implements View.OnClickListener {
    public final ShipmentGamePanel game;
    public final ShipmentGamePanel panel;
    public final NvEventQueueActivity activity;

    @Override
    public final void onClick(View view) {
        // Clearing the listener first means later taps on this button no longer reach this
        // handler, so the end RPC goes out only once.
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(this.game.root);
        HudUtils.removeViewFromParent(this.panel.root);
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandMining_gameEnd");
        NvEventQueueActivity.sendRPC(packet);
        this.activity.runOnUiThread(new StartAnimationTask(this.game, view));
    }

    public GameEndClick(ShipmentGamePanel game, ShipmentGamePanel panel, NvEventQueueActivity activity) {
        this.game = game;
        this.panel = panel;
        this.activity = activity;
    }
}
