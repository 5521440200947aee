/*
 * On click, sends a familyUpgrade_clickSlot RPC through NvEventQueueActivity that carries the slot
 * index fixed when the listener was built.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

public final class FamilyUpgradeClickListener implements View.OnClickListener {
    /**
     * A zero-based index bound to one view. For example, index 0 goes out in the packet as 1.
     */
    public final int slotIndex;

    @Override
    public final void onClick(View view) {
        int slotIndex = this.slotIndex;
        PacketWriter packet = new PacketWriter();
        packet.writeString("familyUpgrade_clickSlot");
        // slots are sent 1-based
        packet.writeInt(slotIndex + 1);
        NvEventQueueActivity.sendRPC(packet);
    }

    public FamilyUpgradeClickListener(int slotIndex) {
        super();
        this.slotIndex = slotIndex;
    }
}
