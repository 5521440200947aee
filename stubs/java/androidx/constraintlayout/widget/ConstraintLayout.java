/* Stand-in for androidx.constraintlayout's ConstraintLayout (an AAR): places each child by its
 * constraints, one axis at a time: anchors to the parent, a guideline or a sibling (with margins and
 * bias), fixed, wrapped, matched (0dp: between the anchors, or a percent of the parent, or by a
 * dimension ratio) sizes, and spread/spread-inside/packed chains of siblings anchored to each
 * other. Groups pass their visibility to the views they reference; a Flow places its views itself. */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConstraintLayout extends ViewGroup {

    private ConstraintSet constraintSet;
    /** Solved bounds of each child: left, top, right, bottom. */
    private final SparseArray<int[]> bounds = new SparseArray<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConstraintSet(ConstraintSet set) {
        constraintSet = set;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (constraintSet != null) constraintSet.applyToInternal(this);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ConstraintHelper) ((ConstraintHelper) getChildAt(i)).updatePreLayout(this);
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        boolean wrapWidth = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY;
        boolean wrapHeight = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY;
        // When either side is not exact, the wrapped size here is the largest single child plus
        // its margins and the padding, not the extent of the solved arrangement as in the library.
        // For example, two 100px views chained side by side still wrap to 100px wide plus padding.
        if (wrapWidth || wrapHeight) {
            int contentWidth = 0, contentHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || child instanceof ConstraintHelper) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.measure(wrapSpec(lp.width, width, widthMeasureSpec), wrapSpec(lp.height, height, heightMeasureSpec));
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            if (wrapWidth) width = View.resolveSize(Math.max(getSuggestedMinimumWidth(), contentWidth + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
            if (wrapHeight) height = View.resolveSize(Math.max(getSuggestedMinimumHeight(), contentHeight + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        }
        solve(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int[] b = bounds.get(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(b[2] - b[0], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(b[3] - b[1], View.MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    private static int wrapSpec(int dimension, int parentSize, int parentSpec) {
        if (dimension > 0) return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.getMode(parentSpec) == View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || bounds.get(i) == null) continue;
            int[] c = bounds.get(i);
            child.layout(c[0], c[1], c[2], c[3]);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ConstraintHelper) ((ConstraintHelper) getChildAt(i)).updatePostLayout(this);
        }
    }

    /** Finds every child's bounds: first all horizontal positions, then all vertical ones. */
    private void solve(int width, int height) {
        bounds.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) bounds.put(i, new int[4]);
        Set<Integer> byFlow = new HashSet<>();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof ConstraintHelper && ((ConstraintHelper) getChildAt(i)).placesReferencedViews()) {
                for (int id : ((ConstraintHelper) getChildAt(i)).getReferencedIds()) byFlow.add(id);
            }
        }
        // Horizontal bounds are all solved before vertical ones, instead of the library's single
        // solver over both axes. A height from a dimension ratio depends on this order, because it
        // reads the width already solved.
        new Axis(true, width, height, byFlow).solve();
        new Axis(false, width, height, byFlow).solve();
    }

    /** Solves one axis: horizontal uses left/right (start/end) anchors, vertical top/bottom. */
    private final class Axis {

        final boolean horizontal;
        final int parentStart, parentEnd, otherSize;
        final Set<Integer> byFlow;
        final boolean[] done;

        Axis(boolean horizontal, int width, int height, Set<Integer> byFlow) {
            this.horizontal = horizontal;
            this.parentStart = horizontal ? getPaddingLeft() : getPaddingTop();
            this.parentEnd = horizontal ? width - getPaddingRight() : height - getPaddingBottom();
            this.otherSize = horizontal ? height - getPaddingTop() - getPaddingBottom() : width - getPaddingLeft() - getPaddingRight();
            this.byFlow = byFlow;
            this.done = new boolean[getChildCount()];
        }

        int startAnchor(LayoutParams lp) {
            // Start and end anchors are read as left and right whatever the layout direction, and
            // a left anchor wins over a start one; the library resolves start and end by the
            // layout direction.
            return horizontal ? first(lp.leftToLeft, lp.startToStart, lp.leftToRight, lp.startToEnd) : first(lp.topToTop, lp.topToBottom);
        }

        int endAnchor(LayoutParams lp) {
            return horizontal ? first(lp.rightToRight, lp.endToEnd, lp.rightToLeft, lp.endToStart) : first(lp.bottomToBottom, lp.bottomToTop);
        }

        /** Whether the start anchor is to the target's start side (else its end side). */
        boolean startToStartSide(LayoutParams lp) {
            return horizontal ? lp.leftToLeft != LayoutParams.UNSET || lp.startToStart != LayoutParams.UNSET : lp.topToTop != LayoutParams.UNSET;
        }

        boolean endToEndSide(LayoutParams lp) {
            return horizontal ? lp.rightToRight != LayoutParams.UNSET || lp.endToEnd != LayoutParams.UNSET : lp.bottomToBottom != LayoutParams.UNSET;
        }

        int first(int... ids) {
            for (int id : ids) if (id != LayoutParams.UNSET) return id;
            return LayoutParams.UNSET;
        }

        int index(int id) {
            for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getId() == id) return i;
            return -1;
        }

        /** Position of a side of the anchor target, or null while the target is not solved yet. */
        Integer edge(int id, boolean startSide) {
            if (id == LayoutParams.PARENT_ID) return startSide ? parentStart : parentEnd;
            int i = index(id);
            if (i < 0) return null;
            if (!done[i]) return Integer.MIN_VALUE;
            int[] b = bounds.get(i);
            return horizontal ? (startSide ? b[0] : b[2]) : (startSide ? b[1] : b[3]);
        }

        int margin(LayoutParams lp, boolean start) {
            return horizontal ? (start ? lp.leftMargin : lp.rightMargin) : (start ? lp.topMargin : lp.bottomMargin);
        }

        /** Size that doesn't depend on the anchors, or -1 for a size spread between them. */
        int size(View child, LayoutParams lp) {
            if (child.getVisibility() == GONE || child instanceof ConstraintHelper && !((ConstraintHelper) child).placesReferencedViews()) return 0;
            int dimension = horizontal ? lp.width : lp.height;
            int available = parentEnd - parentStart;
            if (dimension > 0) return dimension;
            if (dimension == LayoutParams.MATCH_PARENT) return available - margin(lp, true) - margin(lp, false);
            if (dimension == LayoutParams.WRAP_CONTENT) {
                // a height is measured at the width the child was given, as a wrapped text needs
                int[] b = bounds.get(indexOfChild(child));
                child.measure(horizontal ? View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST)
                                : View.MeasureSpec.makeMeasureSpec(b[2] - b[0], View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(horizontal ? otherSize : available, View.MeasureSpec.AT_MOST));
                return horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            }
            float percent = horizontal ? lp.matchConstraintPercentWidth : lp.matchConstraintPercentHeight;
            // A wrap default (MATCH_CONSTRAINT_WRAP) is not handled here and falls through to a
            // size spread between the anchors, where the library would wrap the content within the
            // constraints.
            int defaultSize = horizontal ? lp.matchConstraintDefaultWidth : lp.matchConstraintDefaultHeight;
            if (defaultSize == LayoutParams.MATCH_CONSTRAINT_PERCENT) return (int) (percent * available);
            float ratio = lp.ratio();
            // A ratio applies here only to a height taken from the solved width, or to a width
            // from a fixed height; a 0dp side is not derived from another 0dp side.
            if (ratio > 0 && !horizontal && bounds.get(indexOfChild(child)) != null) {
                int[] b = bounds.get(indexOfChild(child));
                if (b[2] > b[0]) return (int) ((b[2] - b[0]) / ratio);
            }
            if (ratio > 0 && horizontal && lp.height > 0) return (int) (lp.height * ratio);
            return -1;
        }

        void place(int i, int start, int end) {
            int[] b = bounds.get(i);
            if (horizontal) {
                b[0] = start;
                b[2] = Math.max(start, end);
            } else {
                b[1] = start;
                b[3] = Math.max(start, end);
            }
            done[i] = true;
        }

        void solve() {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child instanceof Guideline) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    if (lp.orientation == LayoutParams.VERTICAL == horizontal) {
                        int at = lp.guideBegin != LayoutParams.UNSET ? parentStart + lp.guideBegin
                                : lp.guideEnd != LayoutParams.UNSET ? parentEnd - lp.guideEnd
                                : parentStart + (int) (lp.guidePercent * (parentEnd - parentStart));
                        place(i, at, at);
                    } else {
                        place(i, parentStart, parentEnd);
                    }
                } else if (byFlow.contains(child.getId())) {
                    // Views a Flow references get zero-size bounds here and are then measured and
                    // placed by the Flow after onLayout; the library places them through its
                    // solver.
                    place(i, parentStart, parentStart);
                }
            }
            boolean progress = true;
            while (progress) {
                progress = false;
                for (int i = 0; i < count; i++) {
                    if (!done[i] && trySolve(i)) progress = true;
                }
                if (!progress) progress = solveChain();
            }
            for (int i = 0; i < count; i++) {
                if (!done[i]) {
                    int size = Math.max(0, size(getChildAt(i), (LayoutParams) getChildAt(i).getLayoutParams()));
                    place(i, parentStart, parentStart + size);
                }
            }
        }

        boolean trySolve(int i) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int startId = startAnchor(lp), endId = endAnchor(lp);
            Integer start = startId == LayoutParams.UNSET ? null : edge(startId, startToStartSide(lp));
            Integer end = endId == LayoutParams.UNSET ? null : edge(endId, !endToEndSide(lp));
            if (start != null && start == Integer.MIN_VALUE || end != null && end == Integer.MIN_VALUE) return false;
            boolean gone = child.getVisibility() == GONE;
            // A GONE view drops its own margins here; the layout_goneMargin values, which the
            // library applies when an anchor target is GONE, are not supported.
            int startMargin = gone ? 0 : margin(lp, true), endMargin = gone ? 0 : margin(lp, false);
            int size = size(child, lp);
            float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
            if (start != null && end != null) {
                int from = start + startMargin, to = end - endMargin;
                if (size < 0) place(i, from, to);
                else {
                    int at = from + Math.round(bias * (to - from - size));
                    place(i, at, at + size);
                }
            } else if (start != null) {
                place(i, start + startMargin, start + startMargin + Math.max(0, size));
            } else if (end != null) {
                place(i, end - endMargin - Math.max(0, size), end - endMargin);
            } else {
                place(i, parentStart + startMargin, parentStart + startMargin + Math.max(0, size));
            }
            return true;
        }

        /** Places one chain: siblings anchored to each other on both sides, between two solved anchors. */
        boolean solveChain() {
            for (int head = 0; head < getChildCount(); head++) {
                if (done[head]) continue;
                List<Integer> chain = new ArrayList<>();
                int current = head;
                while (current >= 0 && !done[current] && !chain.contains(current)) {
                    chain.add(current);
                    LayoutParams lp = (LayoutParams) getChildAt(current).getLayoutParams();
                    // A chain follows each view's end anchor to the next sibling without checking
                    // that the sibling anchors back, unlike the library, which needs links both
                    // ways.
                    int next = endAnchor(lp) == LayoutParams.PARENT_ID || endAnchor(lp) == LayoutParams.UNSET ? -1 : index(endAnchor(lp));
                    if (next < 0 || done[next] || endToEndSide(lp)) break;
                    current = next;
                }
                LayoutParams headLp = (LayoutParams) getChildAt(head).getLayoutParams();
                LayoutParams tailLp = (LayoutParams) getChildAt(chain.get(chain.size() - 1)).getLayoutParams();
                int headStart = startAnchor(headLp), tailEnd = endAnchor(tailLp);
                Integer start = headStart == LayoutParams.UNSET ? Integer.valueOf(parentStart) : edge(headStart, startToStartSide(headLp));
                Integer end = tailEnd == LayoutParams.UNSET ? Integer.valueOf(parentEnd) : edge(tailEnd, !endToEndSide(tailLp));
                if (start == null || end == null || start == Integer.MIN_VALUE || end == Integer.MIN_VALUE) continue;
                int fixed = 0, spread = 0;
                int[] sizes = new int[chain.size()];
                for (int k = 0; k < chain.size(); k++) {
                    View child = getChildAt(chain.get(k));
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    sizes[k] = size(child, lp);
                    if (child.getVisibility() != GONE) fixed += margin(lp, true) + margin(lp, false);
                    if (sizes[k] < 0) spread++;
                    else fixed += sizes[k];
                }
                int free = Math.max(0, end - start - fixed);
                int style = horizontal ? headLp.horizontalChainStyle : headLp.verticalChainStyle;
                int n = chain.size();
                float gap = spread > 0 ? 0 : style == LayoutParams.CHAIN_SPREAD_INSIDE ? (n > 1 ? free / (float) (n - 1) : 0)
                        : style == LayoutParams.CHAIN_PACKED ? 0 : free / (float) (n + 1);
                float at = start + (spread > 0 || style == LayoutParams.CHAIN_SPREAD_INSIDE ? 0
                        : style == LayoutParams.CHAIN_PACKED ? (horizontal ? headLp.horizontalBias : headLp.verticalBias) * free : gap);
                for (int k = 0; k < n; k++) {
                    LayoutParams lp = (LayoutParams) getChildAt(chain.get(k)).getLayoutParams();
                    // Every 0dp view in a chain gets an equal share of the free space, because
                    // chain weights are not read, though the library splits by them. For example,
                    // 300px free over two 0dp views gives 150px each.
                    int size = sizes[k] >= 0 ? sizes[k] : free / spread;
                    at += margin(lp, true);
                    place(chain.get(k), Math.round(at), Math.round(at) + size);
                    at += size + margin(lp, false) + gap;
                }
                return true;
            }
            return false;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int MATCH_CONSTRAINT_SPREAD = 0;
        public static final int MATCH_CONSTRAINT_WRAP = 1;
        public static final int MATCH_CONSTRAINT_PERCENT = 2;
        public static final int CHAIN_SPREAD = 0;
        public static final int CHAIN_SPREAD_INSIDE = 1;
        public static final int CHAIN_PACKED = 2;

        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;
        public int horizontalChainStyle = CHAIN_SPREAD;
        public int verticalChainStyle = CHAIN_SPREAD;
        public int matchConstraintDefaultWidth = MATCH_CONSTRAINT_SPREAD;
        public int matchConstraintDefaultHeight = MATCH_CONSTRAINT_SPREAD;
        public float matchConstraintPercentWidth = 1;
        public float matchConstraintPercentHeight = 1;
        public int orientation = UNSET;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Baseline, circle, gone-margin, min/max and constrained-size attributes are not read
            // here, so those library constraints have no effect.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            leftToLeft = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf);
            leftToRight = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf);
            rightToLeft = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf);
            rightToRight = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf);
            topToTop = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf);
            topToBottom = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf);
            bottomToTop = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf);
            bottomToBottom = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf);
            startToEnd = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf);
            startToStart = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf);
            endToStart = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf);
            endToEnd = anchor(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf);
            horizontalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, horizontalBias);
            verticalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias, verticalBias);
            dimensionRatio = a.getString(R.styleable.ConstraintLayout_Layout_layout_constraintDimensionRatio);
            horizontalChainStyle = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle, CHAIN_SPREAD);
            verticalChainStyle = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_chainStyle, CHAIN_SPREAD);
            matchConstraintDefaultWidth = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_default, MATCH_CONSTRAINT_SPREAD);
            matchConstraintDefaultHeight = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_default, MATCH_CONSTRAINT_SPREAD);
            if (a.hasValue(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_percent)) {
                matchConstraintPercentWidth = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintWidth_percent, 1);
                matchConstraintDefaultWidth = MATCH_CONSTRAINT_PERCENT;
            }
            if (a.hasValue(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_percent)) {
                matchConstraintPercentHeight = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintHeight_percent, 1);
                matchConstraintDefaultHeight = MATCH_CONSTRAINT_PERCENT;
            }
            guideBegin = a.getDimensionPixelOffset(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_begin, UNSET);
            guideEnd = a.getDimensionPixelOffset(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_end, UNSET);
            guidePercent = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_percent, UNSET);
            orientation = a.getInt(R.styleable.ConstraintLayout_Layout_android_orientation, UNSET);
            a.recycle();
        }

        /** An anchor attribute holds a view id, or "parent" (0). */
        private static int anchor(TypedArray a, int index) {
            int id = a.getResourceId(index, UNSET);
            return id == UNSET ? a.getInt(index, UNSET) : id;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
        }

        /** Width divided by height from dimensionRatio ("16:9", "W,16:9", "1.5"), or 0. */
        float ratio() {
            if (dimensionRatio == null) return 0;
            // The W or H prefix is dropped here, so it never chooses which side is derived; in the
            // library it names the side to compute.
            String value = dimensionRatio.contains(",") ? dimensionRatio.substring(dimensionRatio.indexOf(',') + 1) : dimensionRatio;
            try {
                int colon = value.indexOf(':');
                if (colon < 0) return Float.parseFloat(value.trim());
                float h = Float.parseFloat(value.substring(colon + 1).trim());
                return h == 0 ? 0 : Float.parseFloat(value.substring(0, colon).trim()) / h;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
