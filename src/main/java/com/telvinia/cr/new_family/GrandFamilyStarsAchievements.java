/*
 * Shows the family achievements page, split into two tabs by item kind (BASIC and EVENT). Records
 * arrive one at a time through addAchievement into two index-aligned lists, and complete() then
 * renders the EVENT tab. showAchievements rebuilds every row, hides rows of the other kind and
 * selects the first matching row, which fills the shared detail panel from rootView. The
 * navigation buttons unbind the views, empty both lists, hide this section and open another one.
 */
package com.telvinia.cr.new_family;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.model.data.ItemInfo;
import app.ui.util2.HudUtils;
import com.telvinia.cr.family.inventory.InventoryItemView;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The two tab images are bound here and swapped in showAchievements to mark which kind is shown.
 */
@CommandModule(namespace = "familyStarsAchievements")
public class GrandFamilyStarsAchievements implements InventoryItemView {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_primary_achievements_back)
    public AppCompatImageView achievementsBackView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_primary_achievements_events_back)
    public AppCompatImageView achievementsEventsView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_achievements_table_layout)
    public LinearLayout achievementsListView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_stars_header_level_progress_bar)
    public CircularProgressBar headerLevelProgressView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.family_stars_header_level_text)
    public TextView headerLevelView;
    /**
     * Data list; entry i is drawn by the row at achievementsViewList index i, so both lists must
     * keep the same size.
     */
    private final List<ItemInfo> achievements = new ArrayList<>();
    /**
     * Row views, or null for an entry whose row is not built yet; addAchievementStruct adds one
     * null slot for each entry it adds.
     */
    private final List<View> achievementsViewList = new ArrayList<>();
    private ViewBinder binding;
    private View rootView;

    /**
     * Appends a row for entry id and stores it in that entry's slot. The slot must already exist
     * (set, not add), so id has to be below the number of entries added. For example, after three
     * addAchievement calls, ids 0 to 2 are valid.
     */
    public void addAchievementRow(final int id) {
        final View achievementView = HudUtils.inflateView(R.layout.family_stars1_row);
        achievementsListView.addView(achievementView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                HudUtils.getDimenPixelSize(R.dimen._30sdp)));
        // Replaces the placeholder; without the slot reserved by addAchievementStruct this throws
        // IndexOutOfBoundsException.
        achievementsViewList.set(id, achievementView);

        final TextView achievementNameView = achievementView.findViewById(R.id.family_achievement_name);
        final TextView achievementCountView = achievementView.findViewById(R.id.family_achievement_percent);

        achievementNameView.setText(achievements.get(id).title);
        achievementCountView.setText(achievements.get(id).cost + "%");

        achievementView.setOnClickListener(view -> {
            // The position is looked up when the click happens, by view identity, so it stays
            // correct while the row is in the list. Hidden (GONE) rows keep their index.
            int position = achievementsViewList.indexOf(view);
            selectAchievementRow(position);
        });
    }

    public void close() {
        GrandFamily.instance.hidePage(GrandFamily.Section.STARS_ACHIEVEMENTS);
    }

    @Override
    public void init(View view) {
        rootView = view;
        ViewBinder builder = new ViewBinder();
        builder.bind(NvUtil.getInstance().getActivity(), this, view);
        this.binding = builder;

        // The header stars and progress come from shared GrandFamily state, not from this page's
        // data.
        headerLevelView.setText(String.valueOf(GrandFamily.instance.familyStars));
        headerLevelProgressView.setProgress(GrandFamily.instance.familyStarsProgress);
        // Entries requested here come back through addAchievement, followed by complete().
        GrandFamily.instance.requestPageData(GrandFamily.Section.STARS_ACHIEVEMENTS);
    }

    @OnClick({R.id.family_nav_cars, R.id.family_nav_ranks, R.id.family_stars_header_back_button})
    public void onControlBtnClick(View view) {
        GrandFamily.Section currentPage = GrandFamily.Section.NONE;
        // Unbinding and emptying both lists before leaving means the next visit starts from zero
        // entries; otherwise new records would be appended after the old ones.
        onDestroy();
        achievements.clear();
        achievementsViewList.clear();
        switch (view.getId()) {
            case R.id.family_nav_cars:
                currentPage = GrandFamily.Section.STARS_AWARDS;
                break;
            case R.id.family_nav_ranks:
                currentPage = GrandFamily.Section.STARS_TOP;
                break;
            case R.id.family_stars_header_back_button:
                // Back only hides this page; it returns before showPage, so no other section is
                // opened from here.
                close();
                return;
        }
        close();
        GrandFamily.instance.showPage(currentPage);
    }

    /**
     * Highlights one row and copies its entry into the detail panel. Every other row loses its
     * background and gets white text, and the chosen row gets the circle background and black
     * text. position must index a built row, because the slot of an unbuilt entry is null.
     */
    public void selectAchievementRow(int position) {
        View rowView = achievementsViewList.get(position);

        for (View view : achievementsViewList) {
            if (view != rowView) {
                // Resource id 0 clears the background drawable.
                view.setBackgroundResource(0);
                ((TextView) view.findViewById(R.id.family_achievement_name)).setTextColor(0xFFFFFFFF);
                ((TextView) view.findViewById(R.id.family_achievement_percent)).setTextColor(0xFFFFFFFF);
            }
        }
        rowView.setBackgroundResource(R.drawable.family_circle_back_en);

        final TextView nameView = rootView.findViewById(R.id.family_info_menu_name);
        final TextView descriptionView = rootView.findViewById(R.id.family_info_menu_description);
        final TextView readView = rootView.findViewById(R.id.family_info_menu_stars_right_star);
        final TextView percentView = rootView.findViewById(R.id.family_info_menu_right_progress_text);
        final CircularProgressBar mCircularProgress = rootView.findViewById(R.id.family_info_menu_right_progress_bar);

        nameView.setText(achievements.get(position).title);
        descriptionView.setText(achievements.get(position).subtitle);
        readView.setText(String.valueOf(achievements.get(position).reward));
        percentView.setText(achievements.get(position).cost + "%");
        // The same cost value feeds both the percent text and the circular bar.
        mCircularProgress.setProgress(achievements.get(position).cost);

        ((TextView) rowView.findViewById(R.id.family_achievement_name)).setTextColor(0xFF000000);
        ((TextView) rowView.findViewById(R.id.family_achievement_percent)).setTextColor(0xFF000000);
    }

    /**
     * Example: entries [BASIC A, EVENT B, BASIC C] with type BASIC gives three rows with B set to
     * GONE; A is selected and the left tab gets the fill image. If no entry has the given kind,
     * nothing is selected and the detail panel keeps its previous content.
     */
    public void showAchievements(ItemInfo.ItemKind type) {
        // Old rows must go first, or each call would add a second copy of every row to the table.
        clearAchievementViews();
        for (int i = 0; i < achievements.size(); i++) {
            addAchievementRow(i);
            if (achievements.get(i).kind != type) {
                achievementsViewList.get(i).setVisibility(View.GONE);
            }
        }
        // A second pass is needed because selection requires every row to exist already; it resets
        // the colors of all rows.
        for (int i = 0; i < achievements.size(); i++) {
            if (achievements.get(i).kind == type) {
                selectAchievementRow(i);
                break;
            }
        }
        if (type == ItemInfo.ItemKind.BASIC) {
            achievementsBackView.setImageResource(R.drawable.family_fill_back);
            achievementsEventsView.setImageResource(R.drawable.family_frame_back);
        } else if (type == ItemInfo.ItemKind.EVENT) {
            achievementsBackView.setImageResource(R.drawable.family_frame_back);
            achievementsEventsView.setImageResource(R.drawable.family_fill_back);
        }
    }

    @CommandMethod
    public void addAchievement(int type, final String title, final String subtitle,
                               final int icon, final int progress, final int star) {
        // A type of 0 maps to BASIC, and any other value maps to EVENT.
        ItemInfo achievementsInfo = new ItemInfo(type == 0 ? ItemInfo.ItemKind.BASIC : ItemInfo.ItemKind.EVENT,
                title, subtitle, progress, star);
        addAchievementStruct(achievementsInfo);
    }

    public void addAchievementStruct(ItemInfo achievements) {
        this.achievements.add(achievements);
        // The null placeholder keeps the two lists the same length, so addAchievementRow can set
        // by index.
        achievementsViewList.add(null);
    }

    /**
     * Always removes child 0, once for each child counted at the start, so the table ends up
     * empty. Slot i is nulled for each removed child i. Example: 3 children and 5 entries removes
     * 3 views and nulls slots 0 to 2.
     */
    public void clearAchievementViews() {
        int childCount = achievementsListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            achievementsListView.removeViewAt(0);
            if (i < achievementsViewList.size()) {
                achievementsViewList.set(i, null);
            }
        }
    }

    @CommandMethod
    public void complete() {
        // After data arrives, the page opens on the EVENT tab.
        showAchievements(ItemInfo.ItemKind.EVENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_stars1;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @OnClick({R.id.family_primary_achievements_back, R.id.family_primary_achievements_events_back})
    public void onAchievementsBackClick(View view) {
        // BASIC is the default, so the BASIC tab button needs no assignment of its own.
        ItemInfo.ItemKind type = ItemInfo.ItemKind.BASIC;

        switch (view.getId()) {
            case R.id.family_primary_achievements_events_back:
                type = ItemInfo.ItemKind.EVENT;
                break;
            case R.id.family_primary_achievements_back:
                break;
        }
        showAchievements(type);
    }

    @Override
    public void onDestroy() {
        // binding is null until init has run, so onDestroy before init does nothing.
        if (binding != null) {
            binding.unbind();
        }
    }

    public void update() {

    }
}
