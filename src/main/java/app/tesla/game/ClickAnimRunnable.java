/*
 * Plays the click animation on a tapped view, then fades its parent with
 * GrandWorkUtils.animateFade and attaches HideParentAnimatorListener.
 */
package app.tesla.game;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;

public final class ClickAnimRunnable implements Runnable {
    public final SpeedTestGame game;
    public final View view;

    public ClickAnimRunnable(SpeedTestGame speedTestGame, View view) {
        this.game = speedTestGame;
        this.view = view;
    }

    @Override
    public final void run() {
        SpeedTestGame speedTestGame = this.game;
        View view = this.view;
        // This starts view animations, so it has to run on the UI thread, and FinishClickListener
        // posts it that way. The context comes from the game's rootView.
        view.startAnimation(AnimationUtils.loadAnimation(speedTestGame.rootView.getContext(), R.anim.btn_click));
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new HideParentAnimatorListener(speedTestGame, view));
    }
}
