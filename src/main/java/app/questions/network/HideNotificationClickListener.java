/*
 * Close button handler: it slides the notification out at once, over 500 ms, with no start delay.
 */
package app.questions.network;

import android.view.View;

public final class HideNotificationClickListener implements View.OnClickListener {
    public final QuestionsNotificationController owner;

    @Override
    public final void onClick(View view) {
        owner.slideNotification(false, false);
    }

    public HideNotificationClickListener(QuestionsNotificationController owner) {
        this.owner = owner;
    }
}
