/*
 * NestedScrollView whose touch scrolling can be switched off: while scrollingEnabled is false both
 * touch handlers return false, so it neither intercepts gestures from children nor scrolls itself.
 */
package com.telvinia.cr.util.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {
  public boolean scrollingEnabled = true;

  public CustomScrollView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (this.scrollingEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    // False here leaves the gesture to child views.
    return false;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    if (this.scrollingEnabled) {
      return super.onTouchEvent(event);
    }
    // Not consuming the event lets it pass back up to the parent; scrolls started from code are
    // unaffected.
    return false;
  }

  public void setEnableScrolling(boolean z) {
    this.scrollingEnabled = z;
  }
}
