/*
 * Runs on the UI thread after the end choice of the slot-2 dialog. It plays the click animation on
 * the tapped view and, at the same time, passes that view's parent to GrandWorkUtils.animateFade
 * with a HideParentAndScoreListener built from the first game, the view and the second game.
 */
package app.twix.chocolate;

import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;

public final class AnimateSlideRunnable implements Runnable {

    public final FirstChocolateGame firstGame;
    public final View pan;
    public final Animation animation;
    public final SecondChocolateGame secondGame;

    public AnimateSlideRunnable(FirstChocolateGame firstChocolateGame, View view, Animation animation, SecondChocolateGame secondChocolateGame) {
        this.firstGame = firstChocolateGame;
        this.pan = view;
        this.animation = animation;
        this.secondGame = secondChocolateGame;
    }

    @Override
    public final void run() {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        View view = this.pan;
        Animation animation = this.animation;
        SecondChocolateGame secondChocolateGame = this.secondGame;
        view.startAnimation(animation);
        // The parent is read at run time, so the tapped view must still be attached when this
        // runs.
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new HideParentAndScoreListener(firstChocolateGame, view, secondChocolateGame));
    }
}
