package app.tesla.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared, stateless touch listener that consumes every event, so touch cannot move or operate the
 * view it is set on.
 */
public final class SwallowTouchListener implements View.OnTouchListener {
    public static final SwallowTouchListener INSTANCE = new SwallowTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
