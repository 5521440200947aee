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
        notification.owner.titleView.setText("АКТИВНЫЙ КВЕСТ");
        // GONE, not INVISIBLE, so descView also stops taking layout space while showView takes its
        // place.
        notification.owner.descView.setVisibility(View.GONE);

        notification.owner.showView.setVisibility(View.VISIBLE);
    }
}
