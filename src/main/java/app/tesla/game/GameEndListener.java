/*
 * When an animation ends, calls GrandTesla.clearCarBody with the stored GrandTesla, after the
 * adapter's default end handler, which does nothing.
 */
package app.tesla.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telvinia.cr.jobs.tesla.GrandTesla;

public class GameEndListener extends AnimatorListenerAdapter {
    public final GrandTesla tesla;

    public GameEndListener(GrandTesla grandTesla) {
        this.tesla = grandTesla;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        GrandTesla.clearCarBody(this.tesla);
    }
}
