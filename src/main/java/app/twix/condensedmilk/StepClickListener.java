/*
 * Handles a tap on one milk choice. All choices are locked, and then the tapped index is checked
 * against game.targetIndex. A correct pick builds the milk screen hidden and opens the reward
 * dialog. A wrong pick starts a fresh game, keeps it hidden and queues the error dialog for this
 * old one.
 */
package app.twix.condensedmilk;

import android.view.View;

import app.twix.click.FinishGameOnAnimationEndListener;
import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;

public final class StepClickListener implements View.OnClickListener {
    
    /**
     * Index of the choice this listener belongs to, compared with targetIndex on click.
     */
    public final int step;
    public final CondensedMilkGame game;
    
    public StepClickListener(CondensedMilkGame game, int step) {
        this.step = step;
        this.game = game;
    }
    
    @Override
    public final void onClick(View view) {
        // The click animation is queued first, so it plays whether the pick is right or wrong.
        game.twix.activity.runOnUiThread(new ViewAnimRunnable(game, view));
        // Every choice loses its listener, so only one pick counts per round, including this one.
        for (int i = 0; i < game.milkViews.size(); i++) {
            game.milkViews.get(i).setOnClickListener(null);
        }
        if (step == game.targetIndex) {
            GrandTwix twix = game.twix;
            (twix.milkGameScreen = new MilkGameScreen())
                    .init(twix.createScreen(R.layout.grand_twix_icmg_second_step,
                            twix.activity.getResources().getString(R.string.twix_card_desc_1)));
            // The fade uses argument 0, unlike the 1 used by the hide runnables.
            // FinishGameOnAnimationEndListener gets the twix object.
            GrandWorkUtils.animateFade(twix.milkGameScreen.view, 0, new FinishGameOnAnimationEndListener(twix));
            MilkGameScreen milkScreen = game.twix.milkGameScreen;
            // The screen stays GONE until MilkStepClickListener sets it VISIBLE.
            milkScreen.view.setVisibility(View.GONE);
            GrandTwix current = game.twix;
            // Reward slot 1 is shown. The first button leads to the milk screen and the second to
            // SkipClickListener.
            GrandWorkUtils.showLevelUpDialog(game.view, true, current.level, current.rewardIds.get(1), game.twix.rewardAmounts.get(1), new MilkStepClickListener(game, milkScreen), new SkipClickListener(game));
        } else {
            // The game read after showCondensedMilkGame stays hidden. This old instance shows the error
            // dialog, and ReplayClickListener later reveals the other one.
            game.twix.showCondensedMilkGame();
            // The field is read after the call, so it holds what that call left there, while game
            // is still this listener's instance.
            CondensedMilkGame restarted = game.twix.condensedMilkGame;
            restarted.view.setVisibility(View.GONE);
            // Both instances are handed on so the dialog buttons can remove the old one and show
            // or drop the new one.
            game.twix.activity.runOnUiThread(new GameErrorRunnable(game, restarted));
        }
    }
}
