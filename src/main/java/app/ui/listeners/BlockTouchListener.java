/*
 * Returns true for every touch event, so the view this shared instance is set on consumes all
 * touches instead of passing them on.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class BlockTouchListener implements View.OnTouchListener {
    public static final BlockTouchListener INSTANCE = new BlockTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
