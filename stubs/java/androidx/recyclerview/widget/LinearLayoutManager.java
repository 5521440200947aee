/* Stand-in for androidx.recyclerview's LinearLayoutManager (an AAR): lays the items out in a vertical
 * or horizontal list (spanCount items side by side in each line for GridLayoutManager), optionally
 * from the end. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int orientation;
    boolean reverseLayout;
    int spanCount = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(properties.orientation);
        // The stackFromEnd attribute is read but not applied here; the real constructor also
        // passes it to setStackFromEnd.
        reverseLayout = properties.reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) throw new IllegalArgumentException("invalid orientation:" + orientation);
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * This is a fixed true here; androidx answers false while a saved state is pending or
     * stackFromEnd has just changed.
     */
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    @Override
    boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    /** Item at position i in layout order (reversed for reverseLayout). */
    private View itemAt(int i) {
        int count = recyclerView.holders.size();
        return recyclerView.holders.get(reverseLayout ? count - 1 - i : i).itemView;
    }

    private int lineOf(int position) {
        int count = recyclerView.holders.size();
        return (reverseLayout ? count - 1 - position : position) / spanCount;
    }

    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView rv = recyclerView;
        int horizontalPadding = rv.getPaddingLeft() + rv.getPaddingRight();
        int verticalPadding = rv.getPaddingTop() + rv.getPaddingBottom();
        int crossSpec = isHorizontal() ? heightSpec : widthSpec;
        int crossPadding = isHorizontal() ? verticalPadding : horizontalPadding;
        int crossAvailable = Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPadding);
        int mainSpec = isHorizontal() ? widthSpec : heightSpec;
        int mainAvailable = Math.max(0, View.MeasureSpec.getSize(mainSpec) - (isHorizontal() ? horizontalPadding : verticalPadding));
        int total = 0, crossMax = 0, lineMain = 0, lineCross = 0;
        int count = rv.holders.size();
        for (int i = 0; i < count; i++) {
            View child = itemAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int mainMargins = isHorizontal() ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int crossMargins = isHorizontal() ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            // Grid cells get the floor of the cross size over spanCount, so with 100 pixels and 3
            // spans each cell is 33 and 1 pixel is left over; the real GridLayoutManager spreads
            // such leftover pixels over the cells.
            int cross = spanCount > 1 ? View.MeasureSpec.makeMeasureSpec(Math.max(0, crossAvailable / spanCount - crossMargins), View.MeasureSpec.EXACTLY)
                    : ViewGroup.getChildMeasureSpec(crossSpec, crossPadding + crossMargins, isHorizontal() ? lp.height : lp.width);
            int mainDimension = isHorizontal() ? lp.width : lp.height;
            int main = mainDimension >= 0 ? View.MeasureSpec.makeMeasureSpec(mainDimension, View.MeasureSpec.EXACTLY)
                    : mainDimension == ViewGroup.LayoutParams.MATCH_PARENT && View.MeasureSpec.getMode(mainSpec) != View.MeasureSpec.UNSPECIFIED
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, mainAvailable - mainMargins), View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (isHorizontal()) child.measure(main, cross);
            else child.measure(cross, main);
            lineMain = Math.max(lineMain, (isHorizontal() ? child.getMeasuredWidth() : child.getMeasuredHeight()) + mainMargins);
            lineCross += (isHorizontal() ? child.getMeasuredHeight() : child.getMeasuredWidth()) + crossMargins;
            if ((i + 1) % spanCount == 0 || i == count - 1) {
                total += lineMain;
                crossMax = Math.max(crossMax, lineCross);
                lineMain = lineCross = 0;
            }
        }
        int width = isHorizontal() ? total + horizontalPadding : crossMax + horizontalPadding;
        int height = isHorizontal() ? crossMax + verticalPadding : total + verticalPadding;
        rv.setMeasuredContentDimension(width, height, widthSpec, heightSpec);
    }

    /**
     * Every item is laid out here, in view or not; androidx lays out only the views that fill the
     * viewport and recycles the rest.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView rv = recyclerView;
        int crossAvailable = isHorizontal() ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
        int main = 0, lineMain = 0, cross = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(reverseLayout ? count - 1 - i : i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (spanCount > 1) cross = (i % spanCount) * (crossAvailable / spanCount);
            int left = rv.getPaddingLeft() + lp.leftMargin + (isHorizontal() ? main : cross);
            int top = rv.getPaddingTop() + lp.topMargin + (isHorizontal() ? cross : main);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            lineMain = Math.max(lineMain, isHorizontal() ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if ((i + 1) % spanCount == 0 || i == count - 1) {
                main += lineMain;
                lineMain = 0;
            }
        }
        extent = main;
    }

    @Override
    int offsetToShow(int position, boolean atStart) {
        RecyclerView rv = recyclerView;
        if (rv.holders.isEmpty()) return 0;
        position = Math.max(0, Math.min(position, rv.holders.size() - 1));
        int line = lineOf(position);
        int start = Integer.MAX_VALUE, end = 0;
        for (int i = 0; i < rv.holders.size(); i++) {
            if (lineOf(i) != line) continue;
            View child = rv.holders.get(i).itemView;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            start = Math.min(start, isHorizontal() ? child.getLeft() - lp.leftMargin - rv.getPaddingLeft() : child.getTop() - lp.topMargin - rv.getPaddingTop());
            end = Math.max(end, isHorizontal() ? child.getRight() + lp.rightMargin - rv.getPaddingLeft() : child.getBottom() + lp.bottomMargin - rv.getPaddingTop());
        }
        int scroll = isHorizontal() ? rv.getScrollX() : rv.getScrollY();
        if (atStart || start < scroll) return start;
        if (end > scroll + viewport()) return end - viewport();
        return scroll;
    }

    public int findFirstVisibleItemPosition() {
        int[] range = visibleRange();
        return range[0] == range[1] ? RecyclerView.NO_POSITION : reverseLayout ? recyclerView.holders.size() - range[1] : range[0];
    }

    public int findLastVisibleItemPosition() {
        int[] range = visibleRange();
        return range[0] == range[1] ? RecyclerView.NO_POSITION : reverseLayout ? recyclerView.holders.size() - 1 - range[0] : range[1] - 1;
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (recyclerView == null || recyclerView.holders.isEmpty()) return null;
        int first = Math.max(0, findFirstVisibleItemPosition());
        int direction = (targetPosition < first) != reverseLayout ? -1 : 1;
        return isHorizontal() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
