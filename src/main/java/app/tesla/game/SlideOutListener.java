/*
 * When the slide-out ends, passes the panel itself to HudUtils.removeViewFromParent, whereas the
 * hide listeners pass the parent.
 */
package app.tesla.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

import com.telvinia.cr.jobs.tesla.GrandTesla;

public class SlideOutListener extends AnimatorListenerAdapter {
    public final View view;

    public SlideOutListener(GrandTesla grandTesla, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        View view = this.view;
        HudUtils.removeViewFromParent(view);
    }
}
