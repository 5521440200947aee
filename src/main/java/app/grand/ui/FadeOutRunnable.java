/*
 * Fades a view out while sliding it 400 pixels down, over 700 ms or at once when instant is set.
 * As a Runnable it can be posted to run later.
 */
package app.grand.ui;

import android.view.View;

public final class FadeOutRunnable implements Runnable {
    public final View view;
    public final boolean instant;

    @Override
    public final void run() {
        this.view.animate().alpha(0.0F).translationY(400.0F).setDuration(this.instant ? 0L : 700L).start();
    }

    public FadeOutRunnable(View view, boolean instant) {
        this.view = view;
        this.instant = instant;
    }
}
