/*
 * Same end step as CarBodyHideListener but built from FixingBodyParts: the stored view's parent,
 * not the view, goes to HudUtils.removeViewFromParent.
 */
package app.tesla.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class HideViewListener extends AnimatorListenerAdapter {
    public final View view;

    public HideViewListener(FixingBodyParts fixingBodyParts, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        HudUtils.removeViewFromParent((View) this.view.getParent());
    }
}
