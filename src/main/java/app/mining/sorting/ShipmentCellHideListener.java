package app.mining.sorting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

/**
 * Remove the parent of the view once the animation ends.
 */
public class ShipmentCellHideListener extends AnimatorListenerAdapter
{
    public final View view;

    public ShipmentCellHideListener(ShipmentGamePanel panel, View view)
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
