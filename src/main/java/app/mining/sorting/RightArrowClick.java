/*
 * Click listener for the right arrow that forwards the press to pickDirection as direction 3, the
 * index whose preview rotation is 270 degrees.
 */
package app.mining.sorting;

import android.view.View;

public final class RightArrowClick implements View.OnClickListener {
    public final MiningSortingGame miningSortingGame;

    public RightArrowClick(MiningSortingGame miningSortingGame) {
        this.miningSortingGame = miningSortingGame;
    }

    @Override
    public final void onClick(View view) {
        this.miningSortingGame.pickDirection(view, 3);
    }
}
