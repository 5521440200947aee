/*
 * Shared, stateless touch listener that consumes every touch on the views it is set on, so the
 * view's own touch handling does not run.
 */
package app.grand.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
   public static final TouchConsumer INSTANCE = new TouchConsumer();

   public final boolean onTouch(View it, MotionEvent motionEvent) {
      // The touch is always consumed.
      return true;
   }
}
