/*
 * Sends a buy request for the held GrandSelectSign: each click builds a new packet with the
 * command name and the sign type's index, then sends it as an RPC.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandSelectSign;
import com.nvidia.devtech.NvEventQueueActivity;
import solver.SolverEnums;

public final class BuySignClickListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    @Override
    public final void onClick(View view) {
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandSelectSign_buy");
        // The sign type is read when the click happens, so the type current at that moment is the
        // one sent.
        packet.writeInt(SolverEnums.zeroBasedIndex(this.sign.signType));
        NvEventQueueActivity.sendRPC(packet);
    }

    public BuySignClickListener(GrandSelectSign grandSelectSign) {
        this.sign = grandSelectSign;
    }
}
