/*
 * Passes the stored view to HudUtils.removeViewFromParent when the animation ends.
 * AnimateOutRunnable sets this listener on that view's own slide-down, so the view leaves only
 * after it has moved off.
 */
package app.twix.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

import com.telvinia.cr.jobs.twix.GrandTwix;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndListener(GrandTwix grandTwix, View view2) {
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        HudUtils.removeViewFromParent(this.view);
    }
}
