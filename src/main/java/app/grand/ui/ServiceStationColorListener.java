/*
 * Sends a color choice for one slot of a service-station category as a
 * grandServiceStation_selectColor RPC.
 */
package app.grand.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandServiceStation;
import com.nvidia.devtech.NvEventQueueActivity;

public final class ServiceStationColorListener implements View.OnClickListener {
    public final GrandServiceStation.ServiceCategory kind;
    public final int slot;
    public final int color;

    public ServiceStationColorListener(GrandServiceStation.ServiceCategory kind, int slot, int color) {
        this.kind = kind;
        this.slot = slot;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        GrandServiceStation.ServiceCategory kind = this.kind;
        int slot = this.slot;
        int color = this.color;
        PacketWriter packet = GrandWorkUtils.createPacket("grandServiceStation_selectColor");
        // The body is three ints in fixed order: category ordinal, slot, then color. The receiver
        // must read them in that order, and the ordinal follows ServiceCategory's declaration
        // order, so reordering its constants changes what is sent.
        packet.writeInt(kind.ordinal());
        packet.writeInt(slot);
        packet.writeInt(color);
        NvEventQueueActivity.sendRPC(packet);
    }
}
