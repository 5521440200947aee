/*
 * When the animation ends, passes the stored view's parent to HudUtils.removeViewFromParent.
 * ResultHideRunnable sets this listener on that same parent's slide-down, so the panel that moved
 * off is the one removed.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class HideParentAnimationListener extends AnimatorListenerAdapter {
    public final View view;

    public HideParentAnimationListener(SecondChocolateGame secondChocolateGame, View view2) {
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        HudUtils.removeViewFromParent((View) this.view.getParent());
    }
}
