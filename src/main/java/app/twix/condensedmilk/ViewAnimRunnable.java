/*
 * Plays the game's shared click animation on one view. StepClickListener queues it on the UI
 * thread for the tapped choice.
 */
package app.twix.condensedmilk;

import android.view.View;

public final class ViewAnimRunnable implements Runnable {
    
    public final CondensedMilkGame game;
    public final View view;
    
    public ViewAnimRunnable(CondensedMilkGame game, View view) {
        this.game = game;
        this.view = view;
    }
    
    @Override
    public final void run() {
        // The animation is taken from the game when this runs, not when the runnable is built.
        view.startAnimation(game.clickAnimation);
    }
}
