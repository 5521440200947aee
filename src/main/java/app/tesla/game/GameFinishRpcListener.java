/*
 * Confirm handler for the assembly level-up dialog. It sends grandTesla_gameFinish with the
 * integer 0, detaches the game's root view and plays the click feedback on the button.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

public final class GameFinishRpcListener implements View.OnClickListener {
    public final CarBodyAssembly game;
    public final Activity activity;

    public GameFinishRpcListener(CarBodyAssembly game, Activity activity) {
        this.game = game;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CarBodyAssembly game = this.game;
        Activity activity = this.activity;
        v.setOnClickListener(null);

        PacketWriter pw = new PacketWriter();

        pw.writeString("grandTesla_gameFinish");
        // This sends 0, while the body-part fixing stage sends the same RPC name with 1.
        pw.writeInt(0);

        NvEventQueueActivity.sendRPC(pw);
        HudUtils.removeViewFromParent(game.rootView);
        activity.runOnUiThread(new ClickFeedbackRunnable(game, v));
    }
}
