/*
 * Animates a view out by fading it to alpha 0, tilting it -90 degrees about X and moving it 100 px
 * down.
 */
package app.grand.ui;

import android.view.View;

public final class ViewFadeOutRunnable implements Runnable {
    public final View view;
    public final boolean hidden;

    public ViewFadeOutRunnable(View view, boolean hidden) {
        this.view = view;
        this.hidden = hidden;
    }

    @Override
    public final void run() {
        // When hidden is true the duration is 0, so the view jumps straight to the end state.
        this.view.animate().setDuration(this.hidden ? 0 : 500).alpha(0).rotationX(-90f).translationY(100f).start();
    }
}
