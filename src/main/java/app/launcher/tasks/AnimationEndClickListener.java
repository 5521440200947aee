/*
 * Runs a stored click listener on a stored view once an animation ends. UiUtils.animateClick
 * attaches it to a freshly loaded click animation and starts it at once.
 */
package app.launcher.tasks;

import android.view.View;
import android.view.animation.Animation;

public class AnimationEndClickListener implements Animation.AnimationListener {
    public final View.OnClickListener clickListener;
    public final View view;

    public AnimationEndClickListener(View.OnClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The start and repeat callbacks are empty, so the action fires once, after the animation
        // has finished.
        clickListener.onClick(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
