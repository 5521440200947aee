/*
 * Bridges an animation to a click: when the animation ends, the stored click listener runs with
 * the stored view. ClickAnimationWrapper attaches one of these on each click.
 */
package app.launcher.tasks;

import android.view.View;
import android.view.animation.Animation;

public class AnimationClickListener implements Animation.AnimationListener {
    public final View.OnClickListener clickListener;
    public final View view;

    public AnimationClickListener(View.OnClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback does anything, so the click action runs after the animation has
        // finished, not when it starts.
        clickListener.onClick(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
