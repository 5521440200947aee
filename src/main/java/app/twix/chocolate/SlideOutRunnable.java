/*
 * Plays the click animation on the tapped view and slides that view's parent 2000 pixels down over
 * 500 ms. A GameFinishListener, built from the SlideOutAnimationListener and the view, waits for
 * the slide to end. SlideOutClickListener runs this after removing the root view.
 */
package app.twix.chocolate;

import android.view.View;
import android.view.animation.Animation;

public final class SlideOutRunnable implements Runnable {
    public final SlideOutAnimationListener slideOutListener;
    public final View view;
    public final Animation animation;

    public SlideOutRunnable(SlideOutAnimationListener slideOutAnimationListener, View view2, Animation animation2) {
        this.slideOutListener = slideOutAnimationListener;
        this.view = view2;
        this.animation = animation2;
    }

    @Override
    public final void run() {
        SlideOutAnimationListener slideOutAnimationListener = this.slideOutListener;
        View view2 = this.view;
        Animation animation2 = this.animation;
        view2.startAnimation(animation2);
        View view3 = (View) view2.getParent();
        view3.animate().setListener(new GameFinishListener(slideOutAnimationListener, view2)).setDuration(500).translationY(2000.0f).start();
    }
}
