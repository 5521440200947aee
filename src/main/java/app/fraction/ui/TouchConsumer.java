package app.fraction.ui;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so it does not reach the views underneath.
public final class TouchConsumer implements View.OnTouchListener {
   public static final TouchConsumer INSTANCE = new TouchConsumer();

   /**
    * Returning true marks every touch as handled, so touches never reach the views underneath.
    */
   @Override
   public final boolean onTouch(View rootView, MotionEvent motionEvent) {
      return true;
   }
}
