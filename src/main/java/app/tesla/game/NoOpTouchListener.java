package app.tesla.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared, stateless touch listener that consumes every event; FingerDragListener uses it to freeze
 * a view once its line is finished.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
