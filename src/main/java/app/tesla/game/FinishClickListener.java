/*
 * On a tap, sends a grandTesla_gameFinish RPC to the native side, removes the game's root view and
 * animates the tapped button away.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

public final class FinishClickListener implements View.OnClickListener {
    public final SpeedTestGame game;
    public final Activity activity;

    public FinishClickListener(SpeedTestGame speedTestGame, Activity activity) {
        this.game = speedTestGame;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SpeedTestGame speedTestGame = this.game;
        Activity activity = this.activity;
        // Throws NullPointerException before anything is sent if no game was given.
        Objects.requireNonNull(speedTestGame);
        // Detaching first means a second tap cannot send the RPC again.
        view.setOnClickListener((View.OnClickListener) null);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("grandTesla_gameFinish");
        packetWriter.writeInt(2);
        NvEventQueueActivity.sendRPC(packetWriter);
        HudUtils.removeViewFromParent(speedTestGame.rootView);
        // Queued after the root view removal; it animates the tapped view and fades its parent.
        activity.runOnUiThread(new ClickAnimRunnable(speedTestGame, view));
    }
}
