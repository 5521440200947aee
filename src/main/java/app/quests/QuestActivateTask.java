package app.quests;

import android.view.View;

import com.telvinia.cr.quests.GrandQuestsNotification;

/**
 * Switches the notification title to the active quest text,
 * hides descView and shows showView.
 */

public final class QuestActivateTask implements Runnable {
    public final GrandQuestsNotification.ActivateTimerTask notification;

    public QuestActivateTask(GrandQuestsNotification.ActivateTimerTask notification) {
        super();
        this.notification = notification;
    }

    @Override
    public final void run() {
        notification.this$0.titleView.setText("АКТИВНЫЙ КВЕСТ");
        // GONE, not INVISIBLE, so descView also stops taking layout space while showView takes its
        // place.
        notification.this$0.descView.setVisibility(View.GONE);

        notification.this$0.showView.setVisibility(View.VISIBLE);
    }
}
