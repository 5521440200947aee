/*
 * Fires when the fade started by AnimateThenFadeTask ends and removes the stored view's parent
 * from its own parent via HudUtils. The TwixCombineGame argument is accepted but not kept.
 */
package app.twix.combine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class ViewFadeInListener extends AnimatorListenerAdapter {

    public final View view;

    public ViewFadeInListener(TwixCombineGame twixCombineGame, View view) {
        this.view = view;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        HudUtils.removeViewFromParent((View) view.getParent());
    }
}
