/*
 * Attached to the slide-in of the answer notification; when that animation ends, the notification
 * is scheduled to slide back out after 15 s, taking 500 ms.
 */
package app.questions.network;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class NotificationAnimEndAltListener extends AnimatorListenerAdapter {
    public final QuestionsNotificationController owner;

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.slideNotification(false, true);
    }

    public NotificationAnimEndAltListener(QuestionsNotificationController owner) {
        this.owner = owner;
    }
}
