/*
 * Fills in and slides in the answer notification on the UI thread: the title gets the answer
 * number, a click opens that chat, and a 500 ms slide to offset 0 ends by scheduling the hide.
 * Example: answerNumber 42 gives a title ending in #42 and a click that opens chat 42.
 */
package app.questions.network;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvinia.cr.R;

public final class ShowQuestionNotificationRunnable implements Runnable {
    public final QuestionsNotificationController owner;
    public final int answerNumber;

    @Override
    public final void run() {
        final QuestionsNotificationController owner = this.owner;
        int answerNumber = this.answerNumber;
        ((AppCompatTextView) owner.notificationView.findViewById(R.id.question_notification_title)).setText("ПРИШЕЛ ОТВЕТ НА ОБРАЩЕНИЕ #" + answerNumber);
        owner.notificationView.setOnClickListener(new ShowQuestionChatClickListener(owner, answerNumber));
        owner.notificationView.animate().translationX(0.0f).setDuration(500L).setListener(new NotificationAnimEndAltListener(owner)).start();
    }

    public ShowQuestionNotificationRunnable(QuestionsNotificationController owner, int answerNumber) {
        this.owner = owner;
        this.answerNumber = answerNumber;
    }
}
