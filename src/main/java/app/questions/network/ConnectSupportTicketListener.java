/*
 * Socket listener for support_ticket_notification events. When the static supportTicketsEnabled
 * flag is set, it posts a ShowSupportTicketRunnable carrying the raw event arguments to the
 * activity's UI thread, where the view work happens. When the flag is cleared, the event is
 * dropped.
 */
package app.questions.network;

import android.app.Activity;

import java.util.Objects;

import io.socket.emitter.Emitter;

public final class ConnectSupportTicketListener implements Emitter.Listener {
    public final QuestionsNotificationController owner;
    public final Activity activity;

    @Override
    public final void call(Object[] args) {
        QuestionsNotificationController owner = this.owner;
        Activity activity = this.activity;
        Objects.requireNonNull(owner);
        if (QuestionsNotificationController.supportTicketsEnabled) {
            activity.runOnUiThread(new ShowSupportTicketRunnable(owner, args));
        }
    }

    public ConnectSupportTicketListener(QuestionsNotificationController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
}
