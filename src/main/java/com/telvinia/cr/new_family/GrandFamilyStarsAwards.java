/*
 * Shows the family star-award levels, six slots to a page. addGift groups prize refs by level in
 * awards, and complete() rounds the highest level up to a full page, checks the page range and
 * labels the slots. Clicking a slot turns page and slot into a level, passes that level and copies
 * of its prizes to the STARS_PRIZE page, and switches to it. close() also clears awards, so the
 * data must be requested again when the page next opens.
 */
package com.telvinia.cr.new_family;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.model.data.DrawableRef;
import com.telvinia.cr.family.inventory.InventoryItemView;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@CommandModule(namespace = "familyStarsAwards")
public class GrandFamilyStarsAwards implements InventoryItemView {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_stars_header_level_text)
    public TextView headerLevelView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_stars_header_level_progress_bar)
    public CircularProgressBar headerLevelProgressView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_vehicle_current_page)
    public TextView currentPageView;
    /**
     * Level number mapped to its prizes; a level with no gifts has no key.
     */
    public Map<Integer, ArrayList<DrawableRef>> awards = new HashMap<>();
    /**
     * After updateMaxLevel this is a multiple of 6 and at least 6, so maxLevel / 6 is the page
     * count.
     */
    public int maxLevel = 0;
    /**
     * 1-based page index.
     */
    public int currentPage = 1;
    private ViewBinder binding;
    private View rootView;

    public void clickCheckPrize(int slot) {
        GrandFamily.Section currentPage = GrandFamily.Section.STARS_PRIZE;
        // Slots are 0-based and levels 1-based; for example, page 2, slot 3 gives (2 - 1) * 6 + 3
        // + 1 = 10.
        int level = (this.currentPage - 1) * 6 + slot + 1;

        // Requires that the page registered for STARS_PRIZE is a GrandFamilyPrize, or the cast
        // throws ClassCastException.
        GrandFamilyPrize invPrize = (GrandFamilyPrize) GrandFamily.instance.pages.get(currentPage);
        invPrize.setLevel(level);

        if (awards.containsKey(level)) {
            // Each prize is copied before close() runs; close() clears awards, so this must come
            // first. A level with no gifts still gets its level set, with no prizes added.
            for (DrawableRef drawable : Objects.requireNonNull(awards.get(level))) {
                invPrize.addPrize(new DrawableRef(drawable.name, drawable.resId));
            }
        }

        close();
        GrandFamily.instance.showPage(currentPage);
    }

    public void close() {
        // Unbinds the views and drops all award data before hiding the section.
        onDestroy();
        awards.clear();
        GrandFamily.instance.hidePage(GrandFamily.Section.STARS_AWARDS);
    }

    @Override
    public void init(View view) {
        rootView = view;
        ViewBinder builder = new ViewBinder();
        builder.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = builder;

        headerLevelView.setText(String.valueOf(GrandFamily.instance.familyStars));
        headerLevelProgressView.setProgress(GrandFamily.instance.familyStarsProgress);

        @SuppressLint("DiscouragedApi") Resources res = NvUtil.getInstance().getActivity().getResources();
        // Slot views 0 to 5 are found by resource name, and each gets a listener that carries its
        // slot number.
        for (int k = 0; k <= 5; ++k) {
            int id = res.getIdentifier(GrandWorkUtils.formatIndexed("family_vehicle_slot", k, "_control"),
                    "id",
                    NvUtil.getInstance().getActivity().getPackageName());
            // The lambda needs an effectively final copy of the loop counter.
            final int slot = k;
            ((AppCompatImageView) rootView.findViewById(id)).setOnClickListener(slotView -> onSlotClick(slot, slotView));
        }
        GrandFamily.instance.requestPageData(GrandFamily.Section.STARS_AWARDS);
    }

    @OnClick({R.id.family_nav_members, R.id.family_nav_ranks, R.id.family_stars_header_back_button})
    public void onControlBtnClick(View view) {
        // close() runs first for every button, so the award data is gone before the next section
        // is shown.
        close();
        switch (view.getId()) {
            case R.id.family_nav_members: {
                GrandFamily.instance.showPage(GrandFamily.Section.STARS_ACHIEVEMENTS);
                break;
            }
            case R.id.family_nav_ranks: {
                GrandFamily.instance.showPage(GrandFamily.Section.STARS_TOP);
                break;
            }
            case R.id.family_stars_header_back_button: {
                GrandFamily.instance.showPage(GrandFamily.Section.MAIN);
                break;
            }
        }
    }

    /**
     * Matches the mapping function expected by computeIfAbsent; the key is ignored.
     */
    private static ArrayList<DrawableRef> newArrayList(Integer key) {
        return new ArrayList<>();
    }

    private void onSlotClick(int slot, View view) {
        clickCheckPrize(slot);
    }

    @CommandMethod
    public void addGift(int level, String prefabName, String amount) {
        // Repeated calls for the same level add to one list, in call order.
        awards.computeIfAbsent(level, GrandFamilyStarsAwards::newArrayList);
        Objects.requireNonNull(awards.get(level)).add(new DrawableRef(prefabName, amount));
    }

    @CommandMethod
    public void complete() {
        updateMaxLevel();
        // Resets to page 1 when the current page is past the new range; for example, page 3 with
        // maxLevel 12 gives 18 > 12, so page 1.
        if (currentPage * 6 > maxLevel) currentPage = 1;
        updateLevels();
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_stars3;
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

    @OnClick(R.id.family_vehicle_next)
    public void onNextClick(View view) {
        // The last page is maxLevel / 6; with maxLevel 18, Next stops at page 3.
        if (currentPage < maxLevel / 6) {
            ++currentPage;
        }
        // The labels are redrawn even when the page did not change.
        updateLevels();
    }

    @OnClick(R.id.family_vehicle_prev)
    public void onPrevClick(View view) {
        // Page 1 is the lower bound.
        if (currentPage != 1) {
            --currentPage;
        }
        updateLevels();
    }

    public void update() {
    }

    @SuppressLint("DiscouragedApi")
    public void updateLevels() {
        // For page 2, i runs from 6 to 11, fills slots i % 6 = 0 to 5 and shows the numbers 7 to
        // 12.
        for (int i = (currentPage - 1) * 6; i < (currentPage - 1) * 6 + 6; ++i) {
            Resources res = NvUtil.getInstance().getActivity().getResources();
            int id = res.getIdentifier(GrandWorkUtils.formatIndexed("family_vehicle_slot", i % 6, "_text"),
                    "id",
                    NvUtil.getInstance().getActivity().getPackageName());
            ((TextView) rootView.findViewById(id)).setText(String.valueOf(i + 1));
        }
        // Shown as current/total, for example "2/3".
        currentPageView.setText(currentPage + "/" + maxLevel / 6);
    }

    public void updateMaxLevel() {
        // The highest level with gifts, or 0 when there are none. 0 becomes one page of 6, and
        // anything else is rounded up to a multiple of 6: 7 becomes 7 + (6 - 1) = 12, while 12
        // stays 12.
        maxLevel = awards.keySet().stream().max(Integer::compareTo).orElse(0);
        if (maxLevel == 0) {
            maxLevel = 6;
        } else if (maxLevel % 6 != 0) {
            maxLevel += 6 - maxLevel % 6;
        }
    }
}
