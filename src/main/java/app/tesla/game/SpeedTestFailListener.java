/*
 * Retry handler for the speed test's error dialog. It clears its own listener, reveals the hidden
 * replacement speed-test screen, detaches the failed one and runs a ClickAnimRunnable for the
 * button on the UI thread.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;

import app.ui.util2.HudUtils;

public final class SpeedTestFailListener implements View.OnClickListener {
    public final SpeedTestGame game;
    public final SpeedTestGame resultGame;
    public final Activity activity;

    public SpeedTestFailListener(SpeedTestGame game, SpeedTestGame resultGame, Activity activity) {
        this.game = game;
        this.resultGame = resultGame;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeedTestGame game = this.game;
        SpeedTestGame resultGame = this.resultGame;
        Activity activity = this.activity;
        v.setOnClickListener(null);
        resultGame.rootView.setVisibility(View.VISIBLE);
        HudUtils.removeViewFromParent(game.rootView);
        activity.runOnUiThread(new ClickAnimRunnable(game, v));
    }
}
