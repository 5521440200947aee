/*
 * When the side-swap animation ends, writes labels[index] back into trueCompText, replacing the
 * change-side text set by changeSide.
 */
package app.tesla.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SetTextOnEndListener extends AnimatorListenerAdapter {
    public final CarBodyAssembly carBody;

    public SetTextOnEndListener(CarBodyAssembly carBodyAssembly) {
        this.carBody = carBodyAssembly;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CarBodyAssembly carBodyAssembly = this.carBody;
        // index must be within 0..16 when the animation ends, or the array read throws.
        carBodyAssembly.trueCompText.setText(carBodyAssembly.labels[carBodyAssembly.index]);
    }
}
