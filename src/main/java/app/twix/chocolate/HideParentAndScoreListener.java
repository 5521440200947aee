/*
 * When an animation ends, removes both the held view's parent and the SecondChocolateGame's view
 * from their parents.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class HideParentAndScoreListener extends AnimatorListenerAdapter {
    public final View view;
    public final SecondChocolateGame controller;
    
    /**
     * The first argument is ignored, so it may be null.
     */
    public HideParentAndScoreListener(FirstChocolateGame panState, View view, SecondChocolateGame controller) {
        this.view = view;
        this.controller = controller;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HudUtils.removeViewFromParent(((View) view.getParent()));
        // This reads controller.view at the end of the animation, not when the listener was built.
        HudUtils.removeViewFromParent(controller.view);
    }
}
