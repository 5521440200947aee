/*
 * Runnable that animates a view over 500 ms to full opacity, zero X rotation and zero vertical
 * offset; SpeedometerToggleListener uses it for each button.
 */
package app.grand.ui;

import android.view.View;

public final class ViewRevealRunnable implements Runnable {

    public final View view;

    public ViewRevealRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate().setDuration(500L).alpha(1.0f).rotationX(0.0f).translationY(0.0f).start();
    }
}
