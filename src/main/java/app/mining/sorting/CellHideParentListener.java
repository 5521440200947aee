/*
 * Animator listener that works only at animation end: after the base adapter call, it hands the
 * stored view's parent, not the view itself, to HudUtils.removeViewFromParent.
 */
package app.mining.sorting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class CellHideParentListener extends AnimatorListenerAdapter
{
    public final View view;

    public CellHideParentListener(CellAnimationListener panel, View view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Remove the view from running after animation is done...
        super.onAnimationEnd(animation);
        HudUtils.removeViewFromParent((View)view.getParent());
    }
}
