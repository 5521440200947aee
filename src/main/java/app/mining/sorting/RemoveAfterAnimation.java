/*
 * Animator listener that, once the animation ends, uses HudUtils.removeViewFromParent to detach
 * the whole container holding the stored view, not just the view itself.
 */
package app.mining.sorting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class RemoveAfterAnimation extends AnimatorListenerAdapter {

    public final View animatedView;

    public RemoveAfterAnimation(MiningSortingGame miningSortingGame, View animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The parent is read when the animation ends, so whichever container holds the view at
        // that moment is the one removed.
        var animatedViewParent = (View) animatedView.getParent();
        HudUtils.removeViewFromParent(animatedViewParent);
    }
}
