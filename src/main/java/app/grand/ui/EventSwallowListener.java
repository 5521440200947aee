/*
 * Touch listener that reports each event as handled, shared as one stateless instance.
 */
package app.grand.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
public final class EventSwallowListener implements View.OnTouchListener {
    /**
     * Returning true keeps the touch from reaching the view's own touch handling.
     */
    public final static EventSwallowListener INSTANCE = new EventSwallowListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
