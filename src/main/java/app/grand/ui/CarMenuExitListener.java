/*
 * Exit button handler for the car selection menu: it dismisses the menu, then sends a
 * grandSelectCarMenu_exit RPC that carries only the event name.
 */
package app.grand.ui;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.GrandSelectCarMenu;
import com.nvidia.devtech.NvEventQueueActivity;

public final class CarMenuExitListener implements View.OnClickListener {

    public final GrandSelectCarMenu menu;

    public CarMenuExitListener(GrandSelectCarMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        // The dismiss runs before the packet is built, so the menu is already closed if sending
        // throws.
        this.menu.dismiss();
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandSelectCarMenu_exit");
        NvEventQueueActivity.sendRPC(writer);
    }
}
