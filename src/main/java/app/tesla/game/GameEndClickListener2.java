/*
 * Retry handler for the out-of-attempts dialog. It clears its own listener, reveals the hidden
 * replacement assembly screen, detaches the failed game's root view and plays the click feedback
 * on the button.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;

import app.ui.util2.HudUtils;

public final class GameEndClickListener2 implements View.OnClickListener {

    public final CarBodyAssembly game;
    public final CarBodyAssembly resultGame;
    public final Activity activity;

    public GameEndClickListener2(CarBodyAssembly game, CarBodyAssembly resultGame, Activity activity) {
        this.game = game;
        this.resultGame = resultGame;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CarBodyAssembly game = this.game;
        CarBodyAssembly resultGame = this.resultGame;
        Activity activity = this.activity;
        v.setOnClickListener(null);
        resultGame.rootView.setVisibility(View.VISIBLE);
        HudUtils.removeViewFromParent(game.rootView);
        // The feedback fades the button's parent, so the button must still have one.
        activity.runOnUiThread(new ClickFeedbackRunnable(game, v));
    }
}
