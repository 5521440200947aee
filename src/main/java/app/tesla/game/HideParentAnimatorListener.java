package app.tesla.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

/**
 * When an animator finishes, removes the target view's parent container from the hierarchy, so the
 * target must still have a parent at that point.
 */
public class HideParentAnimatorListener extends AnimatorListenerAdapter {
    public final View target;

    public HideParentAnimatorListener(SpeedTestGame game, View target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HudUtils.removeViewFromParent((View) target.getParent());
    }
}
