/*
 * Shared touch listener that returns true for every event, which marks each touch as consumed.
 */
package app.casino.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener
{
    public static final TouchConsumer INSTANCE;
    
    static {
        INSTANCE = new TouchConsumer();
    }
    
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
