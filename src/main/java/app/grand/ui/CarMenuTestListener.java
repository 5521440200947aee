/*
 * Test button handler for the car selection menu: it dismisses the menu, then sends a
 * grandSelectCarMenu_test RPC that carries only the event name.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandSelectCarMenu;
import com.nvidia.devtech.NvEventQueueActivity;

public final class CarMenuTestListener implements View.OnClickListener {

    public final GrandSelectCarMenu menu;

    public CarMenuTestListener(GrandSelectCarMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        // The menu closes before the RPC is built, as in the exit handler.
        this.menu.dismiss();
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandSelectCarMenu_test");
        NvEventQueueActivity.sendRPC(writer);
    }
}
