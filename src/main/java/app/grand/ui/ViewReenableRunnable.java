/*
 * Runnable that sets the given view enabled again when it runs, with the same effect as
 * ViewEnableRunnable.
 */
package app.grand.ui;

import android.view.View;

public final class ViewReenableRunnable implements Runnable {

    public final View view;

    public ViewReenableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
