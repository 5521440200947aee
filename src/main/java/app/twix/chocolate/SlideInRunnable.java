/*
 * Posted by ChocolateRetryClickListener. It plays the click animation on the tapped view and
 * passes that view's parent to GrandWorkUtils.animateFade with a HideParentListener built from the
 * first game and the view.
 */
package app.twix.chocolate;

import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;

public final class SlideInRunnable implements Runnable {

    public final FirstChocolateGame firstGame;
    public final View clickedView;
    public final Animation animation;

    public SlideInRunnable(FirstChocolateGame firstChocolateGame, View view, Animation animation) {
        this.firstGame = firstChocolateGame;
        this.clickedView = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        View step = this.clickedView;
        Animation animation = this.animation;
        step.startAnimation(animation);
        // The parent is read here, so the tapped view must still be attached when this runs.
        GrandWorkUtils.animateFade((View) step.getParent(), 1, new HideParentListener(firstChocolateGame, step));
    }
}
