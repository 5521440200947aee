/*
 * Runnable that re-enables a view; VoiceRecordButtonListener posts it 100 ms after disabling its
 * button.
 */
package app.grand.ui;

import android.view.View;

public final class ViewEnableRunnable implements Runnable {

    public final View view;

    public ViewEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
