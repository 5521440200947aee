/*
 * When the animation ends, sends the grandTwix_gameEnd event through GrandWorkUtils and then
 * passes the stored view's parent to HudUtils.removeViewFromParent.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;

public class GameEndHideListener extends AnimatorListenerAdapter {
    public final View view;

    public GameEndHideListener(SecondChocolateGame secondChocolateGame, View view2) {
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        GrandWorkUtils.sendEvent("grandTwix_gameEnd");
        // The parent is looked up when the animation ends, not when the listener is built.
        HudUtils.removeViewFromParent((View) this.view.getParent());
    }
}
