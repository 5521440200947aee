/*
 * Give-up handler for the out-of-attempts dialog. It detaches both the hidden replacement screen
 * and the failed game's screen, sends a grandTesla_gameEnd RPC with no arguments and plays the
 * click feedback on the button.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

public final class GameEndRpcListener implements View.OnClickListener {
    public final CarBodyAssembly game;
    public final CarBodyAssembly resultGame;
    public final Activity activity;

    public GameEndRpcListener(CarBodyAssembly game, CarBodyAssembly resultGame, Activity activity) {
        this.game = game;
        this.resultGame = resultGame;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CarBodyAssembly game = this.game;
        CarBodyAssembly resultGame = this.resultGame;
        Activity activity = this.activity;
        // The listener is cleared first, so a second tap on the button does nothing and the RPC
        // goes out only once.
        v.setOnClickListener(null);
        HudUtils.removeViewFromParent(resultGame.rootView);
        PacketWriter pw = new PacketWriter();
        pw.writeString("grandTesla_gameEnd");
        NvEventQueueActivity.sendRPC(pw);
        HudUtils.removeViewFromParent(game.rootView);
        activity.runOnUiThread(new ClickFeedbackRunnable(game, v));
    }
}
