/*
 * Plays the shared press animation on the clicked button, then sends an RPC holding only the
 * respawn-cars event name. Each click sends one request, and nothing here holds back repeated
 * clicks.
 */
package app.fraction.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.fractions.GrandFractionMain;
import com.nvidia.devtech.NvEventQueueActivity;

public final class RespawnCarsClickListener implements View.OnClickListener {
    public final GrandFractionMain main;

    public RespawnCarsClickListener(GrandFractionMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View button) {
        button.startAnimation(this.main.animation);
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandFraction_respawnCars");
        NvEventQueueActivity.sendRPC(packet);
    }
}
