/*
 * Plays the click animation on a tapped dialog button, then fades out the button's parent
 * container and passes completion to a CarBodyHideListener built from the same game and button.
 */
package app.tesla.game;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.telvinia.cr.R;

import app.ui.util.GrandWorkUtils;

public final class ClickFeedbackRunnable implements Runnable {
    public final CarBodyAssembly game;
    public final View button;

    public ClickFeedbackRunnable(CarBodyAssembly game, View button) {
        this.game = game;
        this.button = button;
    }

    @Override
    public void run() {
        CarBodyAssembly game = this.game;
        final View button = this.button;
        // The animation is loaded through the game's root view context, so rootView must be set
        // before this runs.
        button.startAnimation(AnimationUtils.loadAnimation(game.rootView.getContext(), R.anim.btn_click));
        GrandWorkUtils.animateFade((View) button.getParent(), 1, new CarBodyHideListener(game, button));
    }
}
