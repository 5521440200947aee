package app.mining.sorting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

import com.telvinia.cr.jobs.mining.GrandMining;

/**
 * Remove the view after its slide-out animation ends.
 */
public class FlowHideListener extends AnimatorListenerAdapter
{
    public final View view;

    public FlowHideListener(GrandMining mining, View view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Remove the view from running after animation is done...
        super.onAnimationEnd(animation);
        // Detaches the view itself, unlike the parent listeners, which detach the view's parent.
        HudUtils.removeViewFromParent(view);
    }
}
