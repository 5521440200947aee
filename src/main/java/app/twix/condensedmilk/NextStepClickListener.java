package app.twix.condensedmilk;

import android.view.View;

import java.util.Objects;

import app.ui.util2.HudUtils;

/**
 * Second button of the error dialog. It removes both the old game and the hidden one from after
 * showCondensedMilkGame, then animates the pressed view.
 */
public final class NextStepClickListener implements View.OnClickListener {
    
    public final CondensedMilkGame game;
    public final CondensedMilkGame other;
    
    public NextStepClickListener(CondensedMilkGame game, CondensedMilkGame other) {
        this.game = game;
        this.other = other;
    }
    
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(game);
        // Cleared first, so repeated taps do nothing.
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(game.view);
        HudUtils.removeViewFromParent(other.view);
        game.twix.activity.runOnUiThread(new ViewHideSecondRunnable(game, view));
    }
}
