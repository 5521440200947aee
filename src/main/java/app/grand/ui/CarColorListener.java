/*
 * Click listener that sends an RPC with the event name grandSelectCarMenu_color followed by the
 * int color fixed when this listener was built.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

public final class CarColorListener implements View.OnClickListener {

    public final int color;

    public CarColorListener(int color) {
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandSelectCarMenu_color");
        // The payload order is the event name first, then the color.
        writer.writeInt(this.color);
        NvEventQueueActivity.sendRPC(writer);
    }
}
