/*
 * On click, sends an RPC packet to the native side through NvEventQueueActivity whose only content
 * is the string diceStart_start.
 */
package app.casino.listeners;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.casino.GrandBonesStart;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

public final class DiceStartClickListener implements View.OnClickListener {
    public final GrandBonesStart bonesStart;

    public DiceStartClickListener(GrandBonesStart grandBonesStart) {
        this.bonesStart = grandBonesStart;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GrandBonesStart grandBonesStart = this.bonesStart;
        // Throws NullPointerException if the listener was built with a null screen, before any
        // packet is built or sent.
        Objects.requireNonNull(grandBonesStart);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("diceStart_start");
        NvEventQueueActivity.sendRPC(packetWriter);
    }
}
