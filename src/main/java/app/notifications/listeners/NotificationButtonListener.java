/*
 * Click handler for a notification button. It writes an RPC packet holding the name
 * grandNotifications_clickButton and the button id, and sends it through NvEventQueueActivity. It
 * then closes the notification by that same id.
 */
package app.notifications.listeners;

import android.view.View;

import app.bridge.ipc.PacketWriter;

import com.telvinia.cr.notifications.GrandNotification;
import com.nvidia.devtech.NvEventQueueActivity;

public final class NotificationButtonListener implements View.OnClickListener {
    public final GrandNotification notification;
    public final int buttonId;

    public NotificationButtonListener(GrandNotification notification, int buttonId) {
        this.notification = notification;
        this.buttonId = buttonId;
    }

    @Override
    public final void onClick(View v) {
        GrandNotification notification = this.notification;
        PacketWriter packet = new PacketWriter();
        packet.writeString("grandNotifications_clickButton");
        packet.writeInt(buttonId);
        NvEventQueueActivity.sendRPC(packet);
        notification.closeById(buttonId);
    }
}
