/*
 * When an animation ends, removes the held view's parent from the layout. ViewHideSecondRunnable
 * uses it after its fade.
 */
package app.twix.condensedmilk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class ParentHideFourthListener extends AnimatorListenerAdapter {
    public final View view;
    
    /**
     * The game argument is ignored and only the view is kept.
     */
    public ParentHideFourthListener(CondensedMilkGame game, View view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HudUtils.removeViewFromParent((View) view.getParent());
    }
}
