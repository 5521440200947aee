/*
 * Stateless listener that consumes every touch it receives, so the view's own touch and click
 * handling never run.
 */
package com.telvinia.cr.family.inventory;

import android.view.MotionEvent;
import android.view.View;

public final class IgnoreTouchListener3 implements View.OnTouchListener {
    public static final IgnoreTouchListener3 INSTANCE = new IgnoreTouchListener3();

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
