/*
 * When the animation it listens to ends, calls GrandTwix.clearCarBody with the stored game, so
 * that cleanup waits for the animation to finish.
 */
package app.twix.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telvinia.cr.jobs.twix.GrandTwix;

public class ExitGameOnAnimationEndListener extends AnimatorListenerAdapter {
    public final GrandTwix game;

    public ExitGameOnAnimationEndListener(GrandTwix grandTwix) {
        this.game = grandTwix;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        GrandTwix.clearCarBody(this.game);
    }
}
