/*
 * After the next-step choice, plays the click animation on the pressed view and fades its parent.
 * ParentHideFourthListener then removes that parent.
 */
package app.twix.condensedmilk;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class ViewHideSecondRunnable implements Runnable {
    
    public final CondensedMilkGame game;
    public final View view;
    
    public ViewHideSecondRunnable(CondensedMilkGame game, View view) {
        this.game = game;
        this.view = view;
    }
    
    @Override
    public final void run() {
        view.startAnimation(game.clickAnimation);
        // The fade uses argument 1 like the other hide runnables. The parent must exist when this
        // runs.
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new ParentHideFourthListener(game, view));
    }
}
