/*
 * Click listener for the bottom arrow that forwards the press to pickDirection as direction 0,
 * which is then compared with targetDirection.
 */
package app.mining.sorting;

import android.view.View;

public final class BottomArrowClick implements View.OnClickListener {
    public final MiningSortingGame miningSortingGame;

    public BottomArrowClick(MiningSortingGame miningSortingGame) {
        this.miningSortingGame = miningSortingGame;
    }

    @Override
    public final void onClick(View view) {
        this.miningSortingGame.pickDirection(view, 0);
    }
}
