/*
 * Shared stateless touch listener that returns true for each event, so the touches count as
 * handled there.
 */
package app.grand.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockListener implements View.OnTouchListener {
    public final static TouchBlockListener INSTANCE = new TouchBlockListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
