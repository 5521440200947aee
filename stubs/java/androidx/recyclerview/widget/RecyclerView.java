/* Stand-in for androidx.recyclerview's RecyclerView (an AAR): holds one view per adapter item,
 * created and bound by the adapter and bound again on every notify*; its layout manager lays them
 * out in a scrollable strip (dragged by touch, or scrolled to a position, smoothly by a
 * SmoothScroller). Views are kept, not recycled, while their item stays. */
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.telvinia.cr.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            sync();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The changed holders are rebound at once here; androidx rebinds them in its next
            // layout pass.
            for (int i = positionStart; i < positionStart + itemCount && i < holders.size(); i++) bind(holders.get(i), i);
        }
    };
    private final Recycler recycler = new Recycler();
    private final State state = new State();
    private int pendingScrollPosition = NO_POSITION;
    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private float lastX, lastY;
    private SmoothScroller smoothScroller;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, 0);
            String layoutManagerName = a.getString(R.styleable.RecyclerView_layoutManager);
            a.recycle();
            if (layoutManagerName != null && !layoutManagerName.trim().isEmpty()) {
                setLayoutManager(createLayoutManager(context, layoutManagerName.trim(), attrs, defStyleAttr));
            }
        }
    }

    private LayoutManager createLayoutManager(Context context, String className, AttributeSet attrs, int defStyleAttr) {
        if (className.charAt(0) == '.') className = context.getPackageName() + className;
        else if (!className.contains(".")) className = RecyclerView.class.getPackage().getName() + '.' + className;
        try {
            Class<? extends LayoutManager> cls = Class.forName(className, false, getClass().getClassLoader()).asSubclass(LayoutManager.class);
            try {
                Constructor<? extends LayoutManager> constructor = cls.getConstructor(Context.class, AttributeSet.class, int.class, int.class);
                return constructor.newInstance(context, attrs, defStyleAttr, 0);
            } catch (NoSuchMethodException e) {
                return cls.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException(attrs.getPositionDescription() + ": Could not instantiate the LayoutManager: " + className, e);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        for (ViewHolder holder : holders) recycle(holder);
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        sync();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) this.layoutManager.recyclerView = null;
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            if (layoutManager.recyclerView != null) throw new IllegalArgumentException("LayoutManager " + layoutManager + " is already attached to a RecyclerView");
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public int getScrollState() {
        return scrollState;
    }

    public void scrollToPosition(int position) {
        stopScroll();
        pendingScrollPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (layoutManager != null) layoutManager.smoothScrollToPosition(this, state, position);
    }

    public void stopScroll() {
        // Only a running smooth scroll is stopped and set idle here, so a drag state stays as it
        // is; androidx stopScroll always sets the state to idle and also stops a fling.
        if (smoothScroller != null) smoothScroller.stop();
    }

    /** Creates a holder for each new item, binds every item again and drops the holders of removed ones. */
    private void sync() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            removeView(holder.itemView);
            recycle(holder);
        }
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.itemViewType != type) {
                ViewHolder created = adapter.createViewHolder(this, type);
                if (holder != null) {
                    removeView(holder.itemView);
                    recycle(holder);
                    holders.set(i, created);
                } else {
                    holders.add(created);
                }
                addView(created.itemView, i);
                holder = created;
            }
            bind(holder, i);
        }
        requestLayout();
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        holder.owner = this;
        adapter.bindViewHolder(holder, position);
        requestLayout();
    }

    private void recycle(ViewHolder holder) {
        holder.position = NO_POSITION;
        holder.owner = null;
        if (adapter != null) adapter.onViewRecycled(holder);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            // Without a layout manager, an AT_MOST spec gives its full size here; androidx instead
            // uses the padding or minimum size, capped by the spec.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        layoutManager.measure(widthSpec, heightSpec);
    }

    /** Measures this view from its content size, as a layout manager found it. */
    void setMeasuredContentDimension(int width, int height, int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) return;
        state.itemCount = holders.size();
        layoutManager.onLayoutChildren(recycler, state);
        if (pendingScrollPosition != NO_POSITION) {
            int position = pendingScrollPosition;
            pendingScrollPosition = NO_POSITION;
            scrollToOffset(layoutManager.offsetToShow(position, true));
        } else {
            scrollToOffset(layoutManager.isHorizontal() ? getScrollX() : getScrollY());
        }
        dispatchOnScrolled(0, 0);
    }

    int maxScroll() {
        return layoutManager == null ? 0 : Math.max(0, layoutManager.extent - layoutManager.viewport());
    }

    /** Scrolls the strip to the offset (clamped to its extent). */
    void scrollToOffset(int offset) {
        offset = Math.max(0, Math.min(offset, maxScroll()));
        // This scrolls with View.scrollTo, so getScrollX and getScrollY hold the offset here; the
        // real RecyclerView moves its children instead and keeps both at 0.
        if (layoutManager.isHorizontal()) scrollTo(offset, 0);
        else scrollTo(0, offset);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchOnScrolled(l - oldl, t - oldt);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, dx, dy);
    }

    void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrollStateChanged(this, newState);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (layoutManager == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
            stopScroll();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float moved = layoutManager.isHorizontal() ? e.getX() - lastX : e.getY() - lastY;
            if (Math.abs(moved) > touchSlop) {
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layoutManager == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                stopScroll();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - e.getX(), dy = lastY - e.getY();
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(layoutManager.isHorizontal() ? dx : dy) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollToOffset((layoutManager.isHorizontal() ? getScrollX() + (int) dx : getScrollY() + (int) dy));
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return true;
            // Lifting the finger ends the drag with no fling here; androidx measures the release
            // velocity and may fling, settling before it goes idle.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // This gives WRAP_CONTENT even when there is no layout manager; androidx throws
        // IllegalStateException then, and otherwise asks the layout manager.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {}

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // Duplicates and null are accepted here; androidx throws when an observer is null or
            // registered twice, and when one that is not registered is unregistered.
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeChanged(positionStart, itemCount);
        }

        /**
         * Inserts and removes rebind every item here through onChanged; androidx updates only the
         * affected positions and can animate them.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class AdapterDataObserver {

        public void onChanged() {}

        public void onItemRangeChanged(int positionStart, int itemCount) {}
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    /** Hands the laid-out item views to the layout manager. */
    public final class Recycler {

        public View getViewForPosition(int position) {
            return holders.get(position).itemView;
        }
    }

    public static class State {

        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    /**
     * Lays the item views out one after another along its orientation (at their place in the whole
     * strip, the view's scroll showing the part in view); subclasses change the item sizes.
     */
    public abstract static class LayoutManager {

        RecyclerView recyclerView;
        /** Length of the whole strip along the orientation. */
        int extent;

        public static class Properties {

            public int orientation;
            public int spanCount;
            public boolean reverseLayout;
            public boolean stackFromEnd;
        }

        public static Properties getProperties(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            Properties properties = new Properties();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, defStyleRes);
            properties.orientation = a.getInt(R.styleable.RecyclerView_android_orientation, VERTICAL);
            properties.spanCount = a.getInt(R.styleable.RecyclerView_spanCount, 1);
            properties.reverseLayout = a.getBoolean(R.styleable.RecyclerView_reverseLayout, false);
            properties.stackFromEnd = a.getBoolean(R.styleable.RecyclerView_stackFromEnd, false);
            a.recycle();
            return properties;
        }

        abstract boolean isHorizontal();

        /** Measures the items and the RecyclerView (wrapping its items where its size is not exact). */
        abstract void measure(int widthSpec, int heightSpec);

        public void onLayoutChildren(Recycler recycler, State state) {}

        /** The scroll offset that shows the item at position (at the start, or only as far as needed). */
        abstract int offsetToShow(int position, boolean atStart);

        int viewport() {
            return isHorizontal() ? recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
                    : recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }

        /** The number of item views in view. */
        public int getChildCount() {
            // Only item views inside the viewport are counted here; androidx counts the child
            // views the RecyclerView holds, which can include views laid out beyond it.
            return recyclerView == null ? 0 : visibleRange()[1] - visibleRange()[0];
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        }

        /** First (inclusive) and last (exclusive) positions in view. */
        int[] visibleRange() {
            int scroll = isHorizontal() ? recyclerView.getScrollX() : recyclerView.getScrollY();
            int first = -1, last = -1;
            for (int i = 0; i < recyclerView.holders.size(); i++) {
                View child = recyclerView.holders.get(i).itemView;
                int start = isHorizontal() ? child.getLeft() - recyclerView.getPaddingLeft() : child.getTop() - recyclerView.getPaddingTop();
                int end = isHorizontal() ? child.getRight() - recyclerView.getPaddingLeft() : child.getBottom() - recyclerView.getPaddingTop();
                if (end > scroll && start < scroll + viewport()) {
                    if (first < 0) first = i;
                    last = i + 1;
                }
            }
            return first < 0 ? new int[]{0, 0} : new int[]{first, last};
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {}

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (recyclerView.smoothScroller != null) recyclerView.smoothScroller.stop();
            recyclerView.smoothScroller = smoothScroller;
            smoothScroller.start(recyclerView, this);
        }
    }

    /** Scrolls to its target position over the time its subclass computes, then stops. */
    public abstract static class SmoothScroller {

        private int targetPosition = NO_POSITION;
        private RecyclerView recyclerView;
        private LayoutManager layoutManager;
        private ValueAnimator animator;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        public PointF computeScrollVectorForPosition(int targetPosition) {
            return layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).computeScrollVectorForPosition(targetPosition) : null;
        }

        public boolean isRunning() {
            return animator != null;
        }

        /** The time to scroll the distance (pixels). */
        abstract int timeFor(int distance);

        abstract DecelerateInterpolator interpolator();

        void start(RecyclerView recyclerView, LayoutManager layoutManager) {
            if (targetPosition == NO_POSITION) throw new IllegalArgumentException("Invalid target position");
            this.recyclerView = recyclerView;
            this.layoutManager = layoutManager;
            int from = layoutManager.isHorizontal() ? recyclerView.getScrollX() : recyclerView.getScrollY();
            int to = Math.max(0, Math.min(layoutManager.offsetToShow(targetPosition, false), recyclerView.maxScroll()));
            animator = ValueAnimator.ofInt(from, to).setDuration(Math.max(0, timeFor(Math.abs(to - from))));
            animator.setInterpolator(interpolator());
            animator.addUpdateListener(a -> recyclerView.scrollToOffset((Integer) a.getAnimatedValue()));
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (!cancelled) stop();
                }
            });
            recyclerView.setScrollState(SCROLL_STATE_SETTLING);
            animator.start();
        }

        protected abstract void onStop();

        protected final void stop() {
            if (recyclerView == null) return;
            ValueAnimator running = animator;
            animator = null;
            if (running != null) running.cancel();
            RecyclerView view = recyclerView;
            onStop();
            recyclerView = null;
            layoutManager = null;
            targetPosition = NO_POSITION;
            if (view.smoothScroller == this) view.smoothScroller = null;
            view.setScrollState(SCROLL_STATE_IDLE);
        }
    }
}
