/*
 * At animation end, it runs the base adapter and then gives the stored view's parent to
 * HudUtils.removeViewFromParent; the panel argument is only part of the signature.
 */
package app.mining.sorting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

public class ShipmentHideListener extends AnimatorListenerAdapter
{
    public final View view;

    public ShipmentHideListener(ShipmentGamePanel panel, View view)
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
