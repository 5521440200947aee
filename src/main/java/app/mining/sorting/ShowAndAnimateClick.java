/*
 * Error-dialog button that resumes sorting after a wrong pick. It drops its own listener, removes
 * the first game's root and makes the second game visible again. It then posts PlayAnimationTask
 * for the button's click feedback and its parent's fade.
 */
package app.mining.sorting;

import android.view.View;

import app.ui.util2.HudUtils;

public final class ShowAndAnimateClick implements View.OnClickListener {
    public final MiningSortingGame miningSortingGame;
    public final MiningSortingGame otherMiningSortingGame;

    public ShowAndAnimateClick(MiningSortingGame miningSortingGame, MiningSortingGame otherMiningSortingGame) {
        this.miningSortingGame = miningSortingGame;
        this.otherMiningSortingGame = otherMiningSortingGame;
    }

    @Override
    public final void onClick(View view) {
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(miningSortingGame.root);
        // Undoes the GONE that pickDirection set on this root when the pick was wrong.
        otherMiningSortingGame.root.setVisibility(View.VISIBLE);
        miningSortingGame.activity.runOnUiThread(new PlayAnimationTask(miningSortingGame, view));
    }
}
