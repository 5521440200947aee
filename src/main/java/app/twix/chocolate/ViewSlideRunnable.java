/*
 * Plays the given animation on a target view while its parent slides off downward. When the slide
 * ends, a GameEndHideListener built from the second game and the target takes over.
 */
package app.twix.chocolate;

import android.view.View;
import android.view.animation.Animation;

import java.util.Objects;

public final class ViewSlideRunnable implements Runnable {
    
    public final View target;
    public final Animation anim;
    public final SecondChocolateGame controller;
    
    public ViewSlideRunnable(SecondChocolateGame controller, View target, Animation anim) {
        this.target = target;
        this.anim = anim;
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        // Fails right away if no controller was given, rather than inside GameEndHideListener.
        Objects.requireNonNull(controller);
        // The view animation on the target and the parent's property animation run together. The
        // parent moves 2000 px down over 500 ms.
        target.startAnimation(anim);
        ((View) target.getParent()).animate().setListener(new GameEndHideListener(controller, target)).setDuration(500L).translationY(2000.0F).start();
    }
}
