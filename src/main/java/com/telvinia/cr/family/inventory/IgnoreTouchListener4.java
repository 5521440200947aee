/*
 * A touch listener reached through INSTANCE. Returning true consumes each event before the view
 * can handle it.
 */
package com.telvinia.cr.family.inventory;

import android.view.MotionEvent;
import android.view.View;

public final class IgnoreTouchListener4 implements View.OnTouchListener {
   public static final IgnoreTouchListener4 INSTANCE = new IgnoreTouchListener4();

   public final boolean onTouch(View view, MotionEvent motionEvent) {
      return true;
   }
}
