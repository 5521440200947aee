/* Stand-in for Material's TabLayout (com.google.android.material, an AAR): a row of tabs titled by a
 * ViewPager's adapter; a tap selects the tab and its page, and the selected tab follows the pager. */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvinia.cr.R;

public class TabLayout extends LinearLayout {

    private final int textColor;
    private final int selectedTextColor;
    private final int indicatorColor;
    private final int indicatorHeight;
    private int selected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, 0, 0);
        textColor = a.getColor(R.styleable.TabLayout_tabTextColor, Color.LTGRAY);
        selectedTextColor = a.getColor(R.styleable.TabLayout_tabSelectedTextColor, Color.WHITE);
        indicatorColor = a.getColor(R.styleable.TabLayout_tabIndicatorColor, Color.WHITE);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorHeight,
                (int) (2 * getResources().getDisplayMetrics().density));
        a.recycle();
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        selected = -1;
        // The tabs are built once from the adapter as it is now. The library's TabLayout also
        // watches the adapter and rebuilds its tabs when the data set changes.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Each call adds another listener to the pager and never removes one. The library's
        // TabLayout removes the listener it added to the previous pager before it adds a new one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        select(viewPager.getCurrentItem());
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedTextColor : textColor);
            LayerDrawable indicator = new LayerDrawable(new Drawable[]{new ColorDrawable(indicatorColor)});
            indicator.setLayerGravity(0, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            indicator.setLayerHeight(0, indicatorHeight);
            tab.setBackground(i == position ? indicator : null);
        }
    }
}
