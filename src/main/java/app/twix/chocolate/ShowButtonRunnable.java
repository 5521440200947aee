/*
 * Animates the button back to translationY 0 over 1000 ms with an overshooting interpolator, from
 * the 300 offset that SlideDownRunnable applies.
 */
package app.twix.chocolate;

import android.view.animation.AnticipateOvershootInterpolator;

import androidx.appcompat.widget.AppCompatButton;

public final class ShowButtonRunnable implements Runnable {

    public final AppCompatButton button;

    public ShowButtonRunnable(AppCompatButton appCompatButton) {
        this.button = appCompatButton;
    }

    @Override
    public final void run() {
        this.button.animate().setDuration(1000).translationY(0.0f).setInterpolator(new AnticipateOvershootInterpolator()).start();
    }
}
