/*
 * When an animation ends, removes the held view's parent from the layout.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class HideParentListener extends AnimatorListenerAdapter {
    public final View view;
    
    /**
     * The first argument is not stored.
     */
    public HideParentListener(FirstChocolateGame panState, View view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HudUtils.removeViewFromParent(((View) view.getParent()));
    }
}
