/*
 * When an animation ends, it calls the base adapter and then passes the parent of the stored view,
 * rather than the view, to HudUtils.removeViewFromParent.
 */
package app.mining.sorting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class FlowHideParentListener extends AnimatorListenerAdapter
{
    public final View view;

    public FlowHideParentListener(CellAnimationListener panel, View view)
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
