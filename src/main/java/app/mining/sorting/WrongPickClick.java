/*
 * Error-dialog button that ends sorting after a wrong pick. It detaches itself, removes both
 * games' roots and posts EndAnimationTask, which plays the click animation, sends
 * grandMining_gameEnd and fades the button's parent.
 */
package app.mining.sorting;

import android.view.View;

import app.ui.util2.HudUtils;

public final class WrongPickClick implements View.OnClickListener {
    public final MiningSortingGame miningSortingGame;
    public final MiningSortingGame otherMiningSortingGame;

    public WrongPickClick(MiningSortingGame miningSortingGame, MiningSortingGame otherMiningSortingGame) {
        this.miningSortingGame = miningSortingGame;
        this.otherMiningSortingGame = otherMiningSortingGame;
    }

    @Override
    public final void onClick(View view) {
        view.setOnClickListener(null);
        HudUtils.removeViewFromParent(miningSortingGame.root);
        // pickDirection only hid this second root, so it is removed here as well.
        HudUtils.removeViewFromParent(otherMiningSortingGame.root);
        miningSortingGame.activity.runOnUiThread(new EndAnimationTask(miningSortingGame, view));
    }
}
