/*
 * Stateless touch listener whose single instance consumes every event, so the view's own touch and
 * click handling never runs.
 */
package app.garravik.view;

import android.view.MotionEvent;
import android.view.View;

public final class SwallowTouchListener implements View.OnTouchListener {
    public static final SwallowTouchListener INSTANCE = new SwallowTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
