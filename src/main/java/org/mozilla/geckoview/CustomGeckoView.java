package org.mozilla.geckoview;

import android.content.Context;

/**
 * A browser view the engine addresses by its id. It keeps the size the engine gives it, wherever its
 * parent places it.
 */
public class CustomGeckoView extends GeckoView {
    public final int browserId;
    public int width;
    public int height;

    public CustomGeckoView(Context context, int id) {
        super(context);
        this.browserId = id;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
