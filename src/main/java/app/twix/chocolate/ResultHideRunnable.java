/*
 * Posted by ErrorRetryClickListener. It plays the click animation on the tapped view and slides
 * that view's parent 2000 pixels down over 500 ms. A HideParentAnimationListener removes the
 * parent once the slide finishes.
 */
package app.twix.chocolate;

import android.view.View;
import android.view.animation.Animation;

public final class ResultHideRunnable implements Runnable {
    public final SecondChocolateGame secondGame;
    public final View view;
    public final Animation animation;

    public ResultHideRunnable(SecondChocolateGame secondChocolateGame, View view2, Animation animation2) {
        this.secondGame = secondChocolateGame;
        this.view = view2;
        this.animation = animation2;
    }

    @Override
    public final void run() {
        SecondChocolateGame secondChocolateGame = this.secondGame;
        View view2 = this.view;
        Animation animation2 = this.animation;
        view2.startAnimation(animation2);
        View view3 = (View) view2.getParent();
        view3.animate().setListener(new HideParentAnimationListener(secondChocolateGame, view2)).setDuration(500).translationY(2000.0f).start();
    }
}
