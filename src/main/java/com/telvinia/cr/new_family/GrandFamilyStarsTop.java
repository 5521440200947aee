/*
 * Shows a ranking table of families that the user can re-sort. Entries come in through
 * addFamilyTop into two index-aligned lists, and complete() sorts them by position and draws one
 * row per entry below a fixed header row. The sort buttons re-sort the data and rebuild every row.
 * The navigation buttons empty both lists, unbind the views, hide this section and open another
 * one.
 */
package com.telvinia.cr.new_family;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.model.data.FamilyTopEntry;
import app.ui.util2.HudUtils;
import com.telvinia.cr.family.inventory.InventoryItemView;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@CommandModule(namespace = "familyStarsTop")
public class GrandFamilyStarsTop implements InventoryItemView {
    /**
     * Data list; its order is the on-screen order after showSortedFamilies.
     */
    private final List<FamilyTopEntry> familyList = new ArrayList<>();
    /**
     * Row views aligned by index with familyList, null until addFamilyView builds them.
     */
    private final List<View> familyViewList = new ArrayList<>();
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_stars_header_level_text)
    public TextView levelHeaderView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_top_table_layout)
    public LinearLayout scrollTableView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_stars_header_level_progress_bar)
    public CircularProgressBar levelHeaderProgressView;
    private ViewBinder binding;
    private View rootView;

    /**
     * Appends a row for entry position and stores it in that entry's slot. The slot must already
     * exist, and rows land in call order, so calling it for 0..n-1 matches the list order.
     */
    public void addFamilyView(int position) {
        final View friendView = HudUtils.inflateView(R.layout.family_stars2_row);

        scrollTableView.addView(friendView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                HudUtils.getDimenPixelSize(R.dimen._30sdp)));
        // Replaces the null placeholder from addFamilyInfoStruct; without that slot this throws
        // IndexOutOfBoundsException.
        familyViewList.set(position, friendView);

        ((TextView) friendView.findViewById(R.id.family_pos)).setText(String.valueOf(familyList.get(position).position));
        ((TextView) friendView.findViewById(R.id.family_name)).setText(familyList.get(position).name);
        ((TextView) friendView.findViewById(R.id.family_level)).setText(String.valueOf(familyList.get(position).level));
        ((TextView) friendView.findViewById(R.id.family_count)).setText(String.valueOf(familyList.get(position).count));
    }

    @Override
    public void init(View view) {
        rootView = view;
        ViewBinder builder = new ViewBinder();
        builder.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = builder;

        // The header reflects shared GrandFamily star state, not the table data.
        levelHeaderView.setText(String.valueOf(GrandFamily.instance.familyStars));
        levelHeaderProgressView.setProgress(GrandFamily.instance.familyStarsProgress);

        GrandFamily.instance.requestPageData(GrandFamily.Section.STARS_TOP);
    }

    @OnClick({R.id.family_nav_members, R.id.family_nav_cars, R.id.family_stars_header_back_button})
    public void onControlBtnClick(View view) {
        // Emptying both lists before leaving keeps the next visit from appending to stale entries.
        familyList.clear();
        familyViewList.clear();

        onDestroy();
        GrandFamily.instance.hidePage(GrandFamily.Section.STARS_TOP);

        switch (view.getId()) {
            case R.id.family_nav_cars:
                GrandFamily.instance.showPage(GrandFamily.Section.STARS_AWARDS);
                break;
            case R.id.family_nav_members: {
                GrandFamily.instance.showPage(GrandFamily.Section.STARS_ACHIEVEMENTS);
                break;
            }
            case R.id.family_stars_header_back_button: {
                GrandFamily.instance.showPage(GrandFamily.Section.MAIN);
                break;
            }
        }
    }

    public void addFamilyInfoStruct(FamilyTopEntry families) {
        this.familyList.add(families);
        // The placeholder keeps both lists the same length for the set call in addFamilyView.
        familyViewList.add(null);
    }

    @CommandMethod
    public void addFamilyTop(int pos, String name, int level, int count) {
        // The constructor takes the name first and the position second.
        addFamilyInfoStruct(new FamilyTopEntry(name, pos, level, count));
    }

    public void clearFamiliesViews() {
        // The first child is the table header and stays in place
        int childCount = scrollTableView.getChildCount();
        // Example: 4 children removes index 1 three times, leaving only the header, and nulls
        // slots 0 to 2.
        for (int i = 1; i < childCount; i++) {
            scrollTableView.removeViewAt(1);
            if (i - 1 < familyViewList.size()) {
                familyViewList.set(i - 1, null);
            }
        }
    }

    @CommandMethod
    public void complete() {
        // The initial view is ordered by position.
        showSortedFamilies(SortKey.POS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_stars2;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
    }

    public void showAllFamilies() {
        for (int i = 0; i < familyList.size(); i++) {
            addFamilyView(i);
        }
    }

    /**
     * Only familyList is reordered. Because all rows are removed first and then rebuilt by index,
     * row i always shows entry i after sorting. Each key sorts ascending, and List.sort is stable,
     * so ties keep their previous order.
     */
    public void showSortedFamilies(SortKey sortKey) {
        clearFamiliesViews();

        switch (sortKey) {
            case POS:
                this.familyList.sort(Comparator.comparingInt(family -> family.position));
                break;
            case COUNT:
                this.familyList.sort(Comparator.comparingInt(family -> family.count));
                break;
            case NAME:
                // Natural String order, which is case-sensitive. A null name would throw here.
                this.familyList.sort(Comparator.comparing(family -> family.name));
                break;
            case LEVEL:
                this.familyList.sort(Comparator.comparingInt(family -> family.level));
                break;
        }
        showAllFamilies();
    }

    public void update() {
    }

    @OnClick(value = {R.id.family_sort_pos, R.id.family_sort_name, R.id.family_sort_level, R.id.family_sort_count}, cooldown = 500)
    public void onSortBtnClick(View view) {
        // POS is the default, so the position button needs no case of its own.
        SortKey sortKey = SortKey.POS;

        switch (view.getId()) {
            case R.id.family_sort_count:
                sortKey = SortKey.COUNT;
                break;
            case R.id.family_sort_level:
                sortKey = SortKey.LEVEL;
                break;
            case R.id.family_sort_name:
                sortKey = SortKey.NAME;
                break;
        }
        showSortedFamilies(sortKey);
    }

    /**
     * Each key selects the field that showSortedFamilies sorts by.
     */
    public enum SortKey {
        POS,
        NAME,
        LEVEL,
        COUNT
    }
}
