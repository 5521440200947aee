/*
 * Shared touch listener whose onTouch returns true, consuming each touch event without acting on
 * it.
 */
package app.zenlatro.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
