/*
 * After the replay choice, plays the click animation on the pressed view and fades its parent.
 * ParentHideThirdListener then removes that parent.
 */
package app.twix.condensedmilk;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class ViewHideRunnable implements Runnable {
    
    public final CondensedMilkGame game;
    public final View view;
    
    public ViewHideRunnable(CondensedMilkGame game, View view) {
        this.game = game;
        this.view = view;
    }
    
    @Override
    public final void run() {
        view.startAnimation(game.clickAnimation);
        // Argument 1 matches the other hide runnables. The parent is read here, so the view must
        // still be attached.
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new ParentHideThirdListener(game, view));
    }
}
