/* Stand-in for androidx.core's NestedScrollView (an AAR): the platform's vertical ScrollView, with its
 * own scroll-change listener. */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * This extends the platform ScrollView, unlike the library's NestedScrollView, which extends
 * FrameLayout and takes part in nested scrolling.
 */
public class NestedScrollView extends ScrollView {

    public interface OnScrollChangeListener {

        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
    }
}
