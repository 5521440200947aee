/* Stand-in for androidx.constraintlayout's Flow (an AAR): lays the views it references out in its own
 * bounds, in the order of their ids: in one line, or wrapped into lines of flow_maxElementsWrap
 * (or as many as fit), spread evenly along each line with the given gaps. */
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.List;

public class Flow extends ConstraintHelper {

    public static final int WRAP_NONE = 0;

    private int orientation = ConstraintLayout.LayoutParams.HORIZONTAL;
    private int wrapMode = WRAP_NONE;
    private int maxElementsWrap;
    private int horizontalGap;
    private int verticalGap;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only orientation, wrap mode, max elements and gaps are read here; the library's flow
        // style, bias and alignment attributes have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
        orientation = a.getInt(R.styleable.ConstraintLayout_Layout_android_orientation, orientation);
        wrapMode = a.getInt(R.styleable.ConstraintLayout_Layout_flow_wrapMode, WRAP_NONE);
        maxElementsWrap = a.getInt(R.styleable.ConstraintLayout_Layout_flow_maxElementsWrap, 0);
        horizontalGap = a.getDimensionPixelSize(R.styleable.ConstraintLayout_Layout_flow_horizontalGap, 0);
        verticalGap = a.getDimensionPixelSize(R.styleable.ConstraintLayout_Layout_flow_verticalGap, 0);
        a.recycle();
    }

    @Override
    protected boolean placesReferencedViews() {
        return true;
    }

    @Override
    public void updatePostLayout(ConstraintLayout container) {
        boolean horizontal = orientation == ConstraintLayout.LayoutParams.HORIZONTAL;
        int length = horizontal ? getWidth() : getHeight();
        int across = horizontal ? getHeight() : getWidth();
        int gap = horizontal ? horizontalGap : verticalGap;
        int lineGap = horizontal ? verticalGap : horizontalGap;
        List<View> views = new ArrayList<>();
        for (int id : getReferencedIds()) {
            View view = container.findViewById(id);
            if (view != null && view.getVisibility() != GONE) views.add(view);
        }
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int used = 0;
        for (View view : views) {
            measure(view, container);
            int size = horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
            // Every non-zero wrap mode wraps the same way here, while the library's aligned mode
            // also lines views up in columns or rows across lines.
            boolean full = wrapMode != WRAP_NONE && !line.isEmpty()
                    && (maxElementsWrap > 0 ? line.size() >= maxElementsWrap : used + gap + size > length);
            if (full) {
                lines.add(line);
                line = new ArrayList<>();
                used = 0;
            }
            used += (line.isEmpty() ? 0 : gap) + size;
            line.add(view);
        }
        if (!line.isEmpty()) lines.add(line);
        int linesSize = 0;
        int[] lineSizes = new int[lines.size()];
        for (int l = 0; l < lines.size(); l++) {
            for (View view : lines.get(l)) lineSizes[l] = Math.max(lineSizes[l], horizontal ? view.getMeasuredHeight() : view.getMeasuredWidth());
            linesSize += lineSizes[l] + (l > 0 ? lineGap : 0);
        }
        float lineAt = (across - linesSize) / 2f;
        for (int l = 0; l < lines.size(); l++) {
            List<View> items = lines.get(l);
            int sizes = 0;
            for (View view : items) sizes += horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
            float space = (length - sizes - gap * (items.size() - 1)) / (float) (items.size() + 1);
            float at = Math.max(0, space);
            for (View view : items) {
                int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
                int x = getLeft() + Math.round(horizontal ? at : lineAt + (lineSizes[l] - w) / 2f);
                int y = getTop() + Math.round(horizontal ? lineAt + (lineSizes[l] - h) / 2f : at);
                view.layout(x, y, x + w, y + h);
                at += (horizontal ? w : h) + gap + Math.max(0, space);
            }
            lineAt += lineSizes[l] + lineGap;
        }
    }

    /** Measures a referenced view by its own size (a percent of the container for match-constraint). */
    private static void measure(View view, ConstraintLayout container) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        int height = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom();
        view.measure(spec(lp.width, lp.matchConstraintPercentWidth, width), spec(lp.height, lp.matchConstraintPercentHeight, height));
    }

    private static int spec(int dimension, float percent, int available) {
        if (dimension > 0) return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
        if (dimension == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec((int) (percent * available), View.MeasureSpec.EXACTLY);
    }
}
