/*
 * Detaches a view from its parent when run. HudUtils.removeViewFromParent checks that the parent
 * is non-null before posting it, and the parent is looked up when the runnable runs, not when it
 * is created.
 */
package app.ui.util2;

import android.view.View;
import android.view.ViewGroup;

public final class RemoveViewRunnable implements Runnable {
    public final View view;

    public RemoveViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
