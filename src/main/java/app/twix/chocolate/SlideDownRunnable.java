/*
 * Moves the button 300 pixels down at once because the duration is 0; ShowButtonRunnable later
 * animates it back to 0.
 */
package app.twix.chocolate;

import androidx.appcompat.widget.AppCompatButton;

public final class SlideDownRunnable implements Runnable {

    public final AppCompatButton button;

    public SlideDownRunnable(AppCompatButton appCompatButton) {
        this.button = appCompatButton;
    }

    @Override
    public final void run() {
        button.animate().setDuration(0).translationY(300.0f).start();
    }
}
