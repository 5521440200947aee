/*
 * A single shared instance is enough because the listener holds no state, and returning true stops
 * touches from reaching views underneath.
 */
package docs.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class NoopTouchListener implements View.OnTouchListener {

    public static final NoopTouchListener INSTANCE = new NoopTouchListener();

    // Consumes every touch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
