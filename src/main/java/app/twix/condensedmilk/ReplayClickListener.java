package app.twix.condensedmilk;

import android.view.View;

import java.util.Objects;

import app.ui.util2.HudUtils;

/**
 * First button of the error dialog. It shows the hidden game from after showCondensedMilkGame and
 * removes the old one.
 */
public final class ReplayClickListener implements View.OnClickListener {
    
    public final CondensedMilkGame game;
    public final CondensedMilkGame other;
    
    public ReplayClickListener(CondensedMilkGame game, CondensedMilkGame other) {
        this.game = game;
        this.other = other;
    }
    
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(game);
        // Cleared first, so repeated taps do nothing.
        view.setOnClickListener(null);
        other.view.setVisibility(View.VISIBLE);
        HudUtils.removeViewFromParent(game.view);
        game.twix.activity.runOnUiThread(new ViewHideRunnable(game, view));
    }
}
