/*
 * Handles the skip button of the reward dialog after a correct pick. It removes the old game's
 * view and hands the pressed view to GameEndRunnable, which sends the game-end RPC.
 */
package app.twix.condensedmilk;

import android.view.View;

import java.util.Objects;

import app.ui.util2.HudUtils;

public final class SkipClickListener implements View.OnClickListener {
    
    public final CondensedMilkGame game;
    
    public SkipClickListener(CondensedMilkGame game) {
        this.game = game;
    }
    
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(game);
        // Clearing the listener keeps a second tap from sending the RPC again.
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(game.view);
        game.twix.activity.runOnUiThread(new GameEndRunnable(game, view));
    }
}
