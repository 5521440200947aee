/*
 * Handles the button of the dialog shown when the milk bar reaches 100. It removes the milk
 * screen, queues the fade of the pressed view's parent, and sends the "grandTwix_gameFinish" RPC
 * with value 1.
 */
package app.twix.condensedmilk;

import android.view.View;
import android.view.animation.Animation;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import com.telvinia.cr.jobs.twix.GrandTwix;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

public final class ProgressCompleteClickListener implements View.OnClickListener {
    
    public final MilkGameScreen screen;
    public final GrandTwix twix;
    public final Animation anim;
    
    public ProgressCompleteClickListener(MilkGameScreen screen, GrandTwix twix, Animation anim) {
        this.screen = screen;
        this.twix = twix;
        this.anim = anim;
    }
    
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(screen);
        // The listener is cleared first so a repeated tap cannot send the RPC twice.
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(screen.view);
        // On the UI thread this runs at once, so the animation starts before the packet below is
        // sent. Off the UI thread it is only posted.
        twix.activity.runOnUiThread(new ProgressFillRunnable(screen, view, anim));
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandTwix_gameFinish");
        // The first chocolate game's GameFinishListener sends the same name with 2, and this path
        // sends 1.
        writer.writeInt(1);
        NvEventQueueActivity.sendRPC(writer);
    }
}
