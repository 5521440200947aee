/*
 * Sets an ObjectAnimator to loop forever back and forth and starts it. It is meant to run on the
 * UI thread.
 */
package app.twix.chocolate;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class RepeatingAnimatorRunnable implements Runnable {
    
    public final ObjectAnimator animator;
    
    public RepeatingAnimatorRunnable(ObjectAnimator animator) {
        this.animator = animator;
    }
    
    @Override
    public final void run() {
        // Each pass takes 1000 ms and slows down toward its end. These settings replace any set
        // earlier on the same animator.
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // With REVERSE the animation plays forward and then backward, and the repeat never stops
        // unless the animator is cancelled.
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }
}
