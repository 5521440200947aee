/*
 * Runnable that plays the sorting game's shared click animation on one view; pickDirection posts
 * it to the UI thread on every arrow press.
 */
package app.mining.sorting;

import android.view.View;

public final class AnimateViewTask implements Runnable {
    public final MiningSortingGame sortingGame;
    public final View view;

    public AnimateViewTask(MiningSortingGame sortingGame, View view) {
        this.sortingGame = sortingGame;
        this.view = view;
    }

    @Override
    public final void run() {
        view.startAnimation(sortingGame.clickAnim);
    }
}
