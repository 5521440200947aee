/*
 * Hands the stored view's parent, not the view itself, to HudUtils.removeViewFromParent when an
 * animation ends.
 */
package app.tesla.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class CarBodyHideListener extends AnimatorListenerAdapter {
    public final View view;

    public CarBodyHideListener(CarBodyAssembly carBodyAssembly, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The cast fails if the parent is a ViewParent that is not a View.
        HudUtils.removeViewFromParent((View) this.view.getParent());
    }
}
