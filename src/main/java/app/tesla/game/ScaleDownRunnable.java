package app.tesla.game;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Press feedback: starts the given animator and shrinks the view to 80% over 300 ms;
 * ScaleResetRunnable undoes both.
 */
public final class ScaleDownRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final View view;

    public ScaleDownRunnable(ObjectAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void run() {
        ObjectAnimator animator = this.animator;
        View v = this.view;
        animator.start();
        v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(300);
    }
}
