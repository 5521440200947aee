/*
 * ScrollView whose measured height is capped at maxHeight, read from the MaxHeightScrollView
 * styleable when inflated from XML and otherwise set through setMaxHeight.
 */
package com.telvinia.cr.util.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.telvinia.cr.R;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight;

    /**
     * maxHeight stays 0 here, so setMaxHeight must be called before the first measure or the view
     * gets no height.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyStyledAttributes(context, attributeSet);
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyStyledAttributes(context, attributeSet);
    }

    public final void applyStyledAttributes(Context context, AttributeSet attributeSet) {
        // Without attributes there is nothing to read and maxHeight keeps its current value.
        if (attributeSet == null) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightScrollView);
        try {
            // Index 0 is the first attribute of the styleable; when it is absent the default is
            // 200 pixels.
            setMaxHeight(obtainStyledAttributes.getDimensionPixelSize(0, 200));
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            obtainStyledAttributes.recycle();
        }
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public void onMeasure(int i, int i2) {
        // The height is capped at maxHeight, the parent's height spec is ignored, and 0 gives
        // zero height.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }

    /**
     * No relayout is requested, so a new value takes effect at the next measure pass.
     */
    public void setMaxHeight(int i) {
        this.maxHeight = i;
    }
}
