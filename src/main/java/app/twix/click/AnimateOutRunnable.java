/*
 * Loads the btn_click animation from the game's activity, plays it on the tapped button and slides
 * the container 2000 pixels down over 500 ms. When the slide finishes, HideOnAnimationEndListener
 * passes the container to HudUtils.removeViewFromParent. GameEndClickListener posts this runnable.
 */
package app.twix.click;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;

public final class AnimateOutRunnable implements Runnable {
    public final GrandTwix game;
    public final View button;
    public final View container;

    public AnimateOutRunnable(GrandTwix grandTwix, View view, View view2) {
        this.game = grandTwix;
        this.button = view;
        this.container = view2;
    }

    @Override
    public final void run() {
        GrandTwix grandTwix = this.game;
        View view = this.button;
        View view2 = this.container;
        view.startAnimation(AnimationUtils.loadAnimation(grandTwix.activity, R.anim.btn_click));
        view2.animate().setDuration(500).translationY(2000.0f).setListener(new HideOnAnimationEndListener(grandTwix, view2)).start();
    }
}
