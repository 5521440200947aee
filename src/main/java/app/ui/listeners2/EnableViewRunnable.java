/*
 * Re-enables the given view when run and holds no other state.
 */
package app.ui.listeners2;

import android.view.View;

public final class EnableViewRunnable implements Runnable{
    public final View view;
    public EnableViewRunnable(View view){this.view=view;}
    @Override public final void run() {
        view.setEnabled(true);
    }
}
