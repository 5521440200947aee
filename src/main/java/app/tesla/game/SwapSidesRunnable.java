/*
 * Swaps the visible CarBodyAssembly side panel: the old side fades out while sliding left, the new
 * side slides in from the right, and the step text is restored when it arrives.
 */
package app.tesla.game;

import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import java.util.Objects;

public final class SwapSidesRunnable implements Runnable {
    public final CarBodyAssembly carBody;
    public final View oldSide;
    public final View newSide;

    public SwapSidesRunnable(CarBodyAssembly carBodyAssembly, View view, View view2) {
        this.carBody = carBodyAssembly;
        this.oldSide = view;
        this.newSide = view2;
    }

    @Override
    public final void run() {
        CarBodyAssembly carBodyAssembly = this.carBody;
        View view = this.oldSide;
        View view2 = this.newSide;
        // Throws before any animation starts if no CarBodyAssembly was given.
        Objects.requireNonNull(carBodyAssembly);
        // Goes to alpha 0 and -1000 px over 1 s; AnticipateOvershootInterpolator pulls back
        // slightly first and overshoots before settling.
        view.animate().alpha(0.0f).translationX(-1000.0f).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(1000).start();
        // A zero-duration move to +1000 px is started on the new side before its slide-in.
        view2.animate().translationX(1000.0f).setDuration(0).start();
        // Moves the new side back to 0 and alpha 1 over 1 s; SetTextOnEndListener runs when this
        // ends.
        view2.animate().alpha(1.0f).translationX(0.0f).setDuration(1000).setInterpolator(new AnticipateOvershootInterpolator()).setListener(new SetTextOnEndListener(carBodyAssembly)).start();
    }
}
