/*
 * Re-enables a view when run; ClickInvoker posts it with a delay to end a click cooldown.
 */
package view.binding;

import android.view.View;

public final class EnableViewTask implements Runnable {
    public final View view;

    public EnableViewTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
