package app.mining.sorting;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class StartAnimationTask implements Runnable {
    public final ShipmentGamePanel game;
    public final View view;

    public StartAnimationTask(ShipmentGamePanel game, View view) {
        this.game = game;
        this.view = view;
    }

    /**
     * Plays click feedback on the button, then animates its parent; OreHideListener
     * takes over when that animation ends.
     */
    @Override
    public final void run() {
        view.startAnimation(game.animation);
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new OreHideListener(game, view));
    }
}
