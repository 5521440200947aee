/*
 * Plays the click animation on the pressed view and fades its parent. The condensed milk
 * HideParentListener then removes that parent.
 */
package app.twix.condensedmilk;

import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;

import java.util.Objects;

public final class ProgressFillRunnable implements Runnable {
    
    public final View view;
    public final Animation anim;
    public final MilkGameScreen screen;
    
    public ProgressFillRunnable(MilkGameScreen screen, View view, Animation anim) {
        this.view = view;
        this.anim = anim;
        this.screen = screen;
    }
    
    @Override
    public final void run() {
        // Fails at once if no screen was given, although the screen is only passed on to
        // HideParentListener.
        Objects.requireNonNull(screen);
        view.startAnimation(anim);
        // The fade acts on the parent, so the view must still be attached when this runs.
        GrandWorkUtils.animateFade((View) view.getParent(), 1, new HideParentListener(screen, view));
    }
}
