/*
 * Consumes every touch by returning true, so the view it is set on does no touch handling of its
 * own. One stateless instance is shared.
 */
package app.grand.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {

    public static final TouchBlocker instance = new TouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
