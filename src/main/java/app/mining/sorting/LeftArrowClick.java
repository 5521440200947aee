/*
 * Click listener for the left arrow that forwards the press to pickDirection as direction 1, the
 * index whose preview rotation is 90 degrees.
 */
package app.mining.sorting;

import android.view.View;

public final class LeftArrowClick implements View.OnClickListener {
    public final MiningSortingGame miningSortingGame;

    public LeftArrowClick(MiningSortingGame miningSortingGame) {
        this.miningSortingGame = miningSortingGame;
    }

    @Override
    public final void onClick(View view) {
        this.miningSortingGame.pickDirection(view, 1);
    }
}
