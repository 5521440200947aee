/*
 * Turns the storage switch into a storage status change. It stores the new status on the fraction,
 * sends it as an RPC and then calls main.updateStorageState().
 */
package app.fraction.ui;

import android.widget.CompoundButton;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.fractions.GrandFraction;
import com.telvinia.cr.fractions.GrandFractionMain;
import com.nvidia.devtech.NvEventQueueActivity;

public final class StorageStatusListener implements CompoundButton.OnCheckedChangeListener {
    public final GrandFractionMain main;
    public final GrandFraction fraction;

    public StorageStatusListener(GrandFractionMain main, GrandFraction fraction) {
        this.main = main;
        this.fraction = fraction;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        GrandFractionMain main = this.main;
        GrandFraction fraction = this.fraction;
        // Two encodings are used: checked stores 1 locally and writes byte 1, while unchecked
        // stores 2 but writes byte 0.
        fraction.setStorageStatus(isChecked ? 1 : 2);
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandFraction_setStorageStatus");
        packet.buffer.write(isChecked ? 1 : 0);
        NvEventQueueActivity.sendRPC(packet);
        main.updateStorageState();
    }
}
