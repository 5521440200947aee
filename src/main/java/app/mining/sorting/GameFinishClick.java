/*
 * Click handler that finishes a shipment game by sending grandMining_gameFinish with the integer
 * 2, where GameWinClick sends 1. It starts ShipmentAnimRunnable on the UI thread, drops its
 * listener and removes the game's root. It then fades the button's parent, and OreHideListener is
 * called when the fade ends.
 */
package app.mining.sorting;

import android.app.Activity;
import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;

public final class GameFinishClick implements View.OnClickListener {
    public final ShipmentGamePanel game;
    public final Activity activity;

    public GameFinishClick(ShipmentGamePanel game, Activity activity) {
        this.game = game;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.runOnUiThread(new ShipmentAnimRunnable(this.game, view));
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(this.game.root);
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new OreHideListener(this.game, view));
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandMining_gameFinish");
        packet.writeInt(2);
        NvEventQueueActivity.sendRPC(packet);
    }
}
