/*
 * Re-enables the view it holds when run; posted by the disable step to end the click block.
 */
package app.garravik.click;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
