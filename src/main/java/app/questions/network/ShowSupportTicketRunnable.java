/*
 * Runs on the UI thread for each support_ticket_notification event that gets through. The title
 * and click target come from the first argument, the slide-in lasts 500 ms, and its end listener
 * schedules the 15 s delayed hide.
 */
package app.questions.network;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvinia.cr.R;

import java.util.Objects;

// Shows the notification for the ticket number received from the socket.
public final class ShowSupportTicketRunnable implements Runnable {
    public final QuestionsNotificationController owner;
    public final Object[] args;

    @Override
    public final void run() {
        final QuestionsNotificationController owner = this.owner;
        Object[] args = this.args;
        Objects.requireNonNull(owner);
        try {
            // Needs an Integer first argument; empty args, or a null or other type, throws and is
            // caught below, so the title stays unchanged and nothing slides in.
            int ticketNumber = ((Integer) args[0]).intValue();
            ((AppCompatTextView) owner.notificationView.findViewById(R.id.question_notification_title)).setText("ПРИШЕЛ ОТВЕТ НА ОБРАЩЕНИЕ #" + ticketNumber);
            owner.notificationView.setOnClickListener(new ShowQuestionChatAltClickListener(owner, ticketNumber));
            owner.notificationView.animate().translationX(0.0f).setDuration(500L).setListener(new NotificationAnimEndListener(owner)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShowSupportTicketRunnable(QuestionsNotificationController owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }
}
