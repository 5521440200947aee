/* Stand-in for androidx.recyclerview's GridLayoutManager (an AAR): a LinearLayoutManager with
 * spanCount equal cells side by side in each line. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Each item takes exactly one cell here; androidx lets a SpanSizeLookup widen items across spans.
 */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(getProperties(context, attrs, defStyleAttr, defStyleRes).spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        this.spanCount = spanCount;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }
}
