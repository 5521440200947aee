/*
 * Touch listener, shared through instance, that returns true for every event, so touches on the
 * view are consumed and go no further.
 */
package app.grand.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumeListener implements View.OnTouchListener {

    public static final TouchConsumeListener instance = new TouchConsumeListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
