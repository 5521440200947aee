/* Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, an AAR): the platform's
 * indeterminate ProgressBar in the SpinKit_Color colour (every SpinKit_Style spins alike here). */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.telvinia.cr.R;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView, 0, 0);
        int color = a.getColor(R.styleable.SpinKitView_SpinKit_Color, Color.WHITE);
        a.recycle();
        setIndeterminate(true);
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
