/*
 * Sends a grandSelectSign_change RPC whose int payload is the sign's signType, read at click time
 * and passed through SolverEnums.zeroBasedIndex.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandSelectSign;
import com.nvidia.devtech.NvEventQueueActivity;
import solver.SolverEnums;

import java.util.Objects;

public final class SignChangeListener implements View.OnClickListener {
    public final GrandSelectSign sign;

    public SignChangeListener(GrandSelectSign sign) {
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        PacketWriter writer;
        GrandSelectSign sign = this.sign;
        // A null sign throws NullPointerException before any packet is built.
        Objects.requireNonNull(sign);
        writer = new PacketWriter();
        writer.writeString("grandSelectSign_change");
        // signType is read on every click, so the payload follows the sign's state at that moment.
        writer.writeInt(SolverEnums.zeroBasedIndex(sign.signType));
        NvEventQueueActivity.sendRPC(writer);
    }
}
