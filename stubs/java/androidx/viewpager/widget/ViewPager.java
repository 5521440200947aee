/* Stand-in for androidx.viewpager's ViewPager (an AAR): shows its adapter's current page (created
 * when first shown, hidden while another is current) and tells its listeners when it changes. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < pages.size(); i++) this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
        }
        pages.clear();
        this.adapter = adapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) showPage();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && pages.get(item) != null) return;
        current = item;
        showPage();
        // Only onPageSelected is sent; the library's ViewPager scrolls to the page and also
        // reports onPageScrolled and onPageScrollStateChanged.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showPage() {
        if (pages.get(current) == null) pages.put(current, adapter.instantiateItem(this, current));
        Object page = pages.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages stay as hidden children; the library lays them side by side and destroys those
            // past its offscreen limit.
            child.setVisibility(adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }
}
