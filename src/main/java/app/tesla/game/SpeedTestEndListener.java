/*
 * Give-up handler for the speed test's error dialog. It detaches both the hidden replacement
 * screen and the failed screen, sends grandTesla_gameEnd with no arguments and runs a
 * ClickAnimRunnable for the button on the UI thread.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

public final class SpeedTestEndListener implements View.OnClickListener {
    public final SpeedTestGame game;
    public final SpeedTestGame resultGame;
    public final Activity activity;

    public SpeedTestEndListener(SpeedTestGame game, SpeedTestGame resultGame, Activity activity) {
        this.game = game;
        this.resultGame = resultGame;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeedTestGame game = this.game;
        SpeedTestGame resultGame = this.resultGame;
        Activity activity = this.activity;
        // The listener is cleared first, so the RPC goes out only once.
        v.setOnClickListener(null);
        HudUtils.removeViewFromParent(resultGame.rootView);
        PacketWriter pw = new PacketWriter();
        pw.writeString("grandTesla_gameEnd");
        NvEventQueueActivity.sendRPC(pw);
        HudUtils.removeViewFromParent(game.rootView);
        activity.runOnUiThread(new ClickAnimRunnable(game, v));
    }
}
