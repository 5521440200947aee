package app.tesla.game;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Release feedback: cancels the animator and animates the view back to full scale over 300 ms.
 */
public final class ScaleResetRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final View view;

    public ScaleResetRunnable(ObjectAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void run() {
        ObjectAnimator animator = this.animator;
        View view = this.view;
        // Cancelling leaves the animated property at its current value instead of jumping to the
        // end value.
        animator.cancel();
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300);
    }
}
