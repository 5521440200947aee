/*
 * On a tap, detaches itself so the end event goes out once, sends a grandTesla_gameEnd RPC and
 * posts SlideOutRunnable for the tapped view and the stored panel.
 */
package app.tesla.game;

import android.view.View;

import com.telvinia.cr.jobs.tesla.GrandTesla;
import com.nvidia.devtech.NvEventQueueActivity;

import app.bridge.ipc.PacketWriter;

import java.util.Objects;

public final class GameEndClickListener implements View.OnClickListener {
    public final GrandTesla tesla;
    public final View view;

    @Override
    public final void onClick(View view) {
        GrandTesla tesla = this.tesla;
        View view2 = this.view;
        // Throws before the listener is cleared or anything is sent if tesla is null.
        Objects.requireNonNull(tesla);
        view.setOnClickListener((View.OnClickListener) null);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("grandTesla_gameEnd");
        NvEventQueueActivity.sendRPC(packetWriter);
        tesla.activity.runOnUiThread(new SlideOutRunnable(tesla, view, view2));
    }

    public GameEndClickListener(GrandTesla grandTesla, View view) {
        this.tesla = grandTesla;
        this.view = view;
    }
}
