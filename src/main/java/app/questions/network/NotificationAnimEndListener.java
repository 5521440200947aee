/*
 * Attached to the slide-in of the support ticket notification; when that animation ends, the view
 * slides back out after a 15 s delay, over 500 ms.
 */
package app.questions.network;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class NotificationAnimEndListener extends AnimatorListenerAdapter {
    public final QuestionsNotificationController owner;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.slideNotification(false, true);
    }

    public NotificationAnimEndListener(QuestionsNotificationController owner) {
        this.owner = owner;
    }
}
