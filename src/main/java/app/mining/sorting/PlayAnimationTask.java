package app.mining.sorting;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class PlayAnimationTask implements Runnable {
    public final MiningSortingGame sortingGame;
    public final View view;

    public PlayAnimationTask(MiningSortingGame sortingGame, View view) {
        this.sortingGame = sortingGame;
        this.view = view;
    }

    /**
     * Click feedback on the button, then its parent animates; ShipmentCellHideParentListener runs
     * when that animation ends.
     */
    @Override
    public final void run() {
        view.startAnimation(sortingGame.clickAnim);
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new ShipmentCellHideParentListener(sortingGame, view));
    }
}
