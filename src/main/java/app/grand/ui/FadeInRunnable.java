/*
 * Runnable that animates a view over 700 ms from its current alpha and translationY to full
 * opacity and zero vertical offset.
 */
package app.grand.ui;

import android.view.View;

public final class FadeInRunnable implements Runnable {

    public final View view;

    public FadeInRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate().alpha(1.0f).translationY(0.0f).setDuration(700L).start();
    }
}
