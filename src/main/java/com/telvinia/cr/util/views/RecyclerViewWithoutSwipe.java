package com.telvinia.cr.util.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list the user cannot swipe: touches are neither intercepted nor consumed, so only code
 * scrolls it.
 */
public class RecyclerViewWithoutSwipe extends RecyclerView {

  public RecyclerViewWithoutSwipe(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
}
