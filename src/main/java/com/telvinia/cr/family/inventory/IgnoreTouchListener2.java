/*
 * Single shared instance whose onTouch always returns true, which swallows each touch event on its
 * view.
 */
package com.telvinia.cr.family.inventory;

import android.view.MotionEvent;
import android.view.View;

public final class IgnoreTouchListener2 implements View.OnTouchListener {
   public static final IgnoreTouchListener2 INSTANCE = new IgnoreTouchListener2();

   public final boolean onTouch(View view, MotionEvent motionEvent) {
      return true;
   }
}
