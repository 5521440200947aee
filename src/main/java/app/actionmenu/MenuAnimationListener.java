/*
 * Forwards each animation frame to the circle menu view as second-ring progress: the animated
 * value is passed unchanged when forward is true and as one minus it otherwise, so a 0-to-1
 * animator runs progress from 1 down to 0.
 */
package app.actionmenu;

import android.animation.ValueAnimator;

import com.telvinia.cr.action_menu.GrandCircleMenu;

public final class MenuAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final GrandCircleMenu menu;
    public final boolean forward;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GrandCircleMenu value = this.menu;
        if (forward) {
            // The cast needs a float-valued animator, such as one built with
            // ValueAnimator.ofFloat.
            value.view.setAnimateSecondCircleProgress((Float) valueAnimator.getAnimatedValue());
        }
        else {
            value.view.setAnimateSecondCircleProgress(1.0f - (Float) valueAnimator.getAnimatedValue());
        }
    }

    public MenuAnimationListener(GrandCircleMenu menu, boolean forward) {
        this.menu = menu;
        this.forward = forward;
    }
}
