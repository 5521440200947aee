/*
 * Shows the wrong-choice dialog for the condensed milk game over the old game's view. Its two
 * buttons get listeners that hold both the old instance and the restarted, still hidden one.
 */
package app.twix.condensedmilk;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;

public final class GameErrorRunnable implements Runnable {
    
    public final CondensedMilkGame game;
    public final CondensedMilkGame other;
    
    public GameErrorRunnable(CondensedMilkGame game, CondensedMilkGame other) {
        this.game = game;
        this.other = other;
    }
    
    @Override
    public final void run() {
        // The message comes from the old game's activity. ReplayClickListener and
        // NextStepClickListener each get the same pair.
        GrandWorkUtils.showErrorDialog(game.view, game.twix.activity.getString(R.string.twix_infliction_milk_game_error), new ReplayClickListener(game, other), new NextStepClickListener(game, other));
    }
}
