/*
 * Returns true for every touch, so each touch counts as handled and does not reach the views
 * beneath.
 */
package app.fraction.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumerAlt implements View.OnTouchListener {
   public static final TouchConsumerAlt INSTANCE = new TouchConsumerAlt();

   @Override
   public final boolean onTouch(View rootView, MotionEvent motionEvent) {
      return true;
   }
}
