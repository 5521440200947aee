/*
 * Confirm handler for the body-part fixing stage's level-up dialog. It detaches the stage's root
 * view, sends grandTesla_gameFinish with the integer 1 and runs the stage's click animation on the
 * activity's UI thread.
 */
package app.tesla.game;

import android.view.View;

import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

public final class GameFinishTeslaListener implements View.OnClickListener {
    public final FixingBodyParts stage;
    public final GrandTesla tesla;

    public GameFinishTeslaListener(FixingBodyParts stage, GrandTesla tesla) {
        this.stage = stage;
        this.tesla = tesla;
    }

    @Override
    public void onClick(View v) {
        FixingBodyParts stage = this.stage;
        GrandTesla tesla = this.tesla;
        // The listener is cleared first, so repeated taps send nothing.
        v.setOnClickListener(null);
        HudUtils.removeViewFromParent(stage.rootView);

        PacketWriter pw = new PacketWriter();

        pw.writeString("grandTesla_gameFinish");
        pw.writeInt(1);

        NvEventQueueActivity.sendRPC(pw);
        tesla.activity.runOnUiThread(new StageAnimRunnable(stage, v));
    }
}
