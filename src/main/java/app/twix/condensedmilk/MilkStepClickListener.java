/*
 * Handles the first button of the reward dialog after a correct pick. It removes the old game's
 * view, shows the milk screen that StepClickListener left hidden, and fades out the pressed view's
 * parent.
 */
package app.twix.condensedmilk;

import android.view.View;

import java.util.Objects;

import app.ui.util2.HudUtils;

public final class MilkStepClickListener implements View.OnClickListener {
    
    public final CondensedMilkGame game;
    public final MilkGameScreen step;
    
    public MilkStepClickListener(CondensedMilkGame game, MilkGameScreen step) {
        this.game = game;
        this.step = step;
    }
    
    @Override
    public final void onClick(View view) {
        // Fails at once if no game was given, before any view is touched.
        Objects.requireNonNull(game);
        // Removing the listener first means a second tap cannot run these steps again.
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(game.view);
        // step.view must already be set by MilkGameScreen.init, which StepClickListener calls
        // before building this listener.
        step.view.setVisibility(View.VISIBLE);
        game.twix.activity.runOnUiThread(new ViewHideThirdRunnable(game, view));
    }
}
