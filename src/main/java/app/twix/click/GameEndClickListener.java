/*
 * Ends the game from a click. It unhooks the tapped view, sends a grandTwix_gameEnd RPC through
 * NvEventQueueActivity and runs AnimateOutRunnable, which animates the tapped view and slides the
 * stored container away.
 */
package app.twix.click;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.jobs.twix.GrandTwix;
import com.nvidia.devtech.NvEventQueueActivity;

public final class GameEndClickListener implements View.OnClickListener {
    public final GrandTwix game;
    public final View view;

    public GameEndClickListener(GrandTwix grandTwix, View view2) {
        this.game = grandTwix;
        this.view = view2;
    }

    @Override
    public final void onClick(View view2) {
        GrandTwix grandTwix = this.game;
        View view3 = this.view;
        // Done before the RPC so that a second tap cannot send it again.
        view2.setOnClickListener((View.OnClickListener) null);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("grandTwix_gameEnd");
        NvEventQueueActivity.sendRPC(packetWriter);
        grandTwix.activity.runOnUiThread(new AnimateOutRunnable(grandTwix, view2, view3));
    }
}
