/*
 * On click, disables the pressed button and sends a roulette_run RPC packet. Nothing here
 * re-enables the button, so further taps send nothing until other code does.
 */
package app.casino.listeners;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

public final class RouletteRunClickListener implements View.OnClickListener {
    public static final RouletteRunClickListener INSTANCE = new RouletteRunClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.setEnabled(false);
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString("roulette_run");
        NvEventQueueActivity.sendRPC(packetWriter);
    }
}
